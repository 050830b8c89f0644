// Stand-in for firebase-common's FirebaseApp (hosted service, role no job reaches).
package core;

public class AppInstance {
    public android.content.Context context;

    public void ensureActive() {
    }

    public String getPersistenceKey() {
        return "default";
    }
}
