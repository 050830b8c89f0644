// Stand-in for a library-internal type used only by app.ui.callback.BackgroundCall (library code merged into the app; no job reaches it).
package tasks;

/** An already completed task (hands on to play-services-tasks). */
public final class FutureResults {
    public static Object completed(Object value) {
        return com.google.android.gms.tasks.Tasks.forResult(value);
    }
}
