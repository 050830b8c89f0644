// Stand-in for a library-internal type used only by app.ui.callback.BackgroundCall (library code merged into the app; no job reaches it).
package cache;

/** Disk cache journal (a DiskLruCache) as used by its cleanup call. */
public class JournalCache {
    public Object journalWriter;
    public int redundantOpCount;

    public void trimToSize() {
    }

    public boolean journalRebuildRequired() {
        return false;
    }

    public void rebuildJournal() {
    }
}
