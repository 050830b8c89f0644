// Stand-in for RecyclerView's ChildHelper.Callback (library internals, role no job reaches).
package recycler;

public class ChildHelperCallback {
    public Object recyclerView;
}
