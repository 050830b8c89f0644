// Stand-in for androidx.core's MenuHostHelper MenuProvider (library internals, nothing in the tree uses it).
package app.lifecycle;

public interface CallbackObserver {
}
