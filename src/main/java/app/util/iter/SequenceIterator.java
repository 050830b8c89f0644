package app.util.iter;

import java.util.Collections;
import java.util.Iterator;

/**
 * Walks the source of a SwitchIterable: an Iterable's items, or the single value itself.
 */
public final class SequenceIterator implements Iterator {
    private final Iterator iterator;

    public SequenceIterator(SwitchIterable sequence) {
        Object source = sequence.source;
        this.iterator = source instanceof Iterable ? ((Iterable) source).iterator() : Collections.singletonList(source).iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
