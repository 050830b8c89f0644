// Stand-in for Firebase App Check's token holder (hosted service, role no job reaches).
package appcheck;

public interface AppCheckController {
    api.ApiResponse getCachedToken();
}
