// Stand-in for Firebase App Check's background-state listener (hosted service, role no job reaches).
package lifecycle;

public class AppStateListener {
    public AppStateListener(Object initializer, Object refresher, Object limiter) {
    }
}
