// Stand-in for a library-internal type used only by app.ui.callback.BackgroundCall (library code merged into the app; no job reaches it).
package wrapper;

/** Wraps a value as an already completed result. */
public final class ValueWrapper {
    public static final ValueWrapper INSTANCE = new ValueWrapper();

    public Object wrap(Object value) {
        return com.google.android.gms.tasks.Tasks.forResult(value);
    }
}
