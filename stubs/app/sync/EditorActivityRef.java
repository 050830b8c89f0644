// Stand-in for kotlinx-coroutines' sync MutexImpl (unlock and the owner field) under an obfuscated name (library internals, nothing in the tree uses it).
package app.sync;

public class EditorActivityRef {
    public volatile Object owner;

    public static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater<EditorActivityRef, Object> ownerUpdater =
            java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater(EditorActivityRef.class, Object.class, "owner");

    public void unlock(Object owner) {
        this.owner = null;
    }
}
