// Stand-in for kotlinx-coroutines' sync SemaphoreSegment under an obfuscated name (library internals, nothing in the tree uses it).
package app.sync;

public class HostFragment {
    public final long id;
    public final HostFragment prev;
    public final int pointers;

    public HostFragment(long id, HostFragment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = pointers;
    }
}
