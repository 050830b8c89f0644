/*
 * Walks the inner sequence stored in the source and returns each element after passing it through
 * the function object in source.c, so each value is transformed only when next asks for it.
 * Calling remove always throws, which keeps the view read-only.
 */
package app.util.iter;

import L7.j;

import java.util.Iterator;

public final class MappingIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final A7.g_2 source;
    public final Iterator iterator;

    public MappingIterator(A7.g_2 source) {
        this.source = source;
        A7.g_2 inner = (A7.g_2) source.b;
        this.iterator = new L7.b_2(inner);
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return ((j) this.source.c).a(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
