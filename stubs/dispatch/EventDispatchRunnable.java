// Stand-in for lifecycle-service's ServiceLifecycleDispatcher.DispatchRunnable; hands on to LifecycleRegistry.
package dispatch;

/**
 * Passes its lifecycle event to the registry at most once, however often it runs.
 */
public class EventDispatchRunnable implements Runnable {
    private final androidx.lifecycle.LifecycleRegistry registry;
    private final androidx.lifecycle.Lifecycle.Event event;
    private boolean done;

    public EventDispatchRunnable(androidx.lifecycle.LifecycleRegistry registry, androidx.lifecycle.Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!done) {
            registry.handleLifecycleEvent(event);
            done = true;
        }
    }
}
