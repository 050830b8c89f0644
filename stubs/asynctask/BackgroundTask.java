// Stand-in for a library-internal type used only by app.ui.callback.BackgroundCall (library code merged into the app; no job reaches it).
package asynctask;

import java.util.concurrent.atomic.AtomicBoolean;

/** A ModernAsyncTask-style task as run by its worker call. */
public class BackgroundTask {
    public final AtomicBoolean taskInvoked = new AtomicBoolean();
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public LoadTask loadTask;

    public void postResult(Object result) {
    }

    public interface LoadTask {
        Object runInBackground();
    }
}
