// Stand-in for Guava's ImmutableList (library internals, nothing in the tree uses it).
package app.set;

public class ImmutableList {
    private final java.util.List<Object> items;

    public ImmutableList(java.util.List<Object> items) {
        this.items = items;
    }

    public java.util.ListIterator<Object> listIterator(int index) {
        return items.listIterator(index);
    }

    public int copyIntoArray(Object[] dst) {
        int i = 0;
        for (Object item : items) {
            dst[i++] = item;
        }
        return i;
    }
}
