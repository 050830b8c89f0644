// Stand-in for androidx.core's MenuHostHelper (the observer list and its change callback) (library internals, nothing in the tree uses it).
package app.lifecycle;

public class LifecycleCallbacks {
    public final Runnable onStateChanged;
    public final java.util.concurrent.CopyOnWriteArrayList<CallbackObserver> observers = new java.util.concurrent.CopyOnWriteArrayList<>();

    public LifecycleCallbacks(Runnable onStateChanged) {
        this.onStateChanged = onStateChanged;
    }

    public void removeObserver(CallbackObserver observer) {
        observers.remove(observer);
        onStateChanged.run();
    }
}
