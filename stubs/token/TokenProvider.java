// Stand-in for Firebase App Check's InteropAppCheckTokenProvider (hosted service, role no job reaches).
package token;

public interface TokenProvider {
    tasks.Task getToken();
}
