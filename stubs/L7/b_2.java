// Stand-in for the minified name of the iterator over a kotlin sequence: walks the source held by
// an A7.g_2 (an Iterable, or another g_2 whose values it transforms).
package L7;

import java.util.Collections;
import java.util.Iterator;

public class b_2 implements Iterator<Object> {
    private final Iterator<?> source;
    private final j transform;

    public b_2(A7.g_2 sequence) {
        Object inner = sequence == null ? null : sequence.b;
        if (inner instanceof A7.g_2) {
            this.source = new b_2((A7.g_2) inner);
            this.transform = (j) sequence.c;
        } else {
            this.source = inner instanceof Iterable ? ((Iterable<?>) inner).iterator() : Collections.emptyIterator();
            this.transform = null;
        }
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        Object value = source.next();
        return transform == null ? value : transform.a(value);
    }
}
