/*
 * Connects lifecycle events to a LifecycleCallbacks registry. The entry event for minState adds
 * the observer and runs onStateChanged, the matching exit event removes it and runs onStateChanged
 * again, and ON_DESTROY unregisters it through removeObserver.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Adds [observer] to [callbacks] when the lifecycle reaches [minState] and removes it when it drops below again.
 */
class LifecycleObserverWrapper(
    val callbacks: LifecycleCallbacks,
    val minState: Lifecycle.State,
    val observer: CallbackObserver,
) : LifecycleEventObserver {
    override
    fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val onStateChanged = callbacks.onStateChanged
        val observers = callbacks.observers
        // INITIALIZED and DESTROYED map to null, which no event equals, so an observer with either
        // state is never added.
        val targetState = when (minState) {
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
            else -> null
        }
        when (event) {
            targetState -> {
                observers.add(observer)
                onStateChanged.run()
            }
            // For minState CREATED this branch wins over the ON_DESTROY exit below, so that
            // observer leaves through removeObserver and onStateChanged is not run here.
            Lifecycle.Event.ON_DESTROY -> callbacks.removeObserver(observer)
            else -> {
                val exitState = when (minState) {
                    Lifecycle.State.RESUMED -> Lifecycle.Event.ON_PAUSE
                    Lifecycle.State.STARTED -> Lifecycle.Event.ON_STOP
                    Lifecycle.State.CREATED -> Lifecycle.Event.ON_DESTROY
                    else -> null
                }
                if (event == exitState) {
                    observers.remove(observer)
                    onStateChanged.run()
                }
            }
        }
    }
}
