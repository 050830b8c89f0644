// Stand-in for RecyclerView's OnChildAttachStateChangeListener (library internals, role no job reaches).
package recyclerholder;

public interface ChildAttachStateListener {
    void onChildViewAttachedToWindow(android.view.View view);
}
