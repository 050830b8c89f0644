// Stand-in for play-services-measurement's deferred task runner (hosted service, role no job reaches).
package app.dispatch4;

public class DeferredRunner {
    public java.util.List<Runnable> pendingTasks;

    public void ensureReady() {
    }

    public PrefsStore worker() {
        return new PrefsStore();
    }

    public void runPending() {
    }
}
