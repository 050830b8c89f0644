package app.set;

import collect.LookupMap;

import java.util.Iterator;

/** An immutable set of the keys of a lookup map, iterated in the order of a list. */
public final class SingletonImmutableSet extends ImmutableCollection {
    public final transient LookupMap map;
    public final transient ImmutableList list;

    public SingletonImmutableSet(LookupMap map, ImmutableList list) {
        this.map = map;
        this.list = list;
    }

    /**
     * The number of keys in the map.
     */
    @Override
    public final int size() {
        return map.size();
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
