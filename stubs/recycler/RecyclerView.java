// Stand-in for a RecyclerView with the package-private members the merged ChildHelper reads under their obfuscated names (J = getChildViewHolderInt, M = isAccessibilityEnabled-and-computing, Q0 = pending accessibility holders, H = adapter, b0 = child attach listeners, z = exceptionLabel, a = attachViewToParent, b = detachViewFromParent) (library internals, role no job reaches).
package recycler;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public final java.util.List<Object> Q0 = new java.util.ArrayList<>();
    public androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> H;
    public java.util.List<Object> b0;

    public RecyclerView(android.content.Context context) {
        super(context);
    }

    public static Holder J(android.view.View view) {
        return null;
    }

    public boolean M() {
        return false;
    }

    public String z() {
        return " " + super.toString();
    }

    public static void a(RecyclerView recyclerView, android.view.View view, int index, android.view.ViewGroup.LayoutParams params) {
        recyclerView.attachViewToParent(view, index, params);
    }

    public static void b(RecyclerView recyclerView, int index) {
        recyclerView.detachViewFromParent(index);
    }

    /** A view holder with its package-private state. */
    public static class Holder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public int wasImportantForAccessibility;
        public int pendingAccessibilityState = -1;
        public int flags;

        public Holder(android.view.View itemView) {
            super(itemView);
        }

        public boolean isTmpDetached() {
            return (flags & 256) != 0;
        }

        public boolean shouldIgnore() {
            return (flags & 128) != 0;
        }

        public void addFlags(int value) {
            flags |= value;
        }
    }
}
