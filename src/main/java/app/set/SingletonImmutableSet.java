package app.set;

import collect.LookupMap;

import java.util.Iterator;

/** An immutable set that reports a size of one and checks membership against a lookup map. */
public final class SingletonImmutableSet extends ImmutableCollection {
    public final transient LookupMap map;
    public final transient ImmutableList list;

    public SingletonImmutableSet(LookupMap map, ImmutableList list) {
        this.map = map;
        this.list = list;
    }

    /**
     * Size is always 1, whatever the map or list hold.
     */
    @Override
    public final int size() {
        return 1;
    }

    /**
     * Membership is decided by the map lookup alone; a key mapped to null counts as absent.
     */
    @Override
    public final boolean contains(Object target) {
        return map.get(target) != null;
    }

    @Override
    public final Iterator iterator() {
        return list.listIterator(0);
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        return list.copyIntoArray(dst);
    }
}
