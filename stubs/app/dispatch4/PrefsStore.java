// Stand-in for play-services-measurement's preferences store (hosted service, role no job reaches).
package app.dispatch4;

public class PrefsStore {
    public android.content.SharedPreferences preferences;

    public void checkOnWorker() {
    }

    public android.content.SharedPreferences preferences() {
        return preferences;
    }
}
