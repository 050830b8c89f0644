/*
 * Exposes the wrapped sequence as a Java Iterable, and each iterator call returns a new iterator
 * object over it.
 */
package app.util.iter;

import java.util.Iterator;

public final class ReadOnlyIterable implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {

    public final A7.g_2 sequence;

    public ReadOnlyIterable(A7.g_2 sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator iterator() {
        A7.g_2 sequence = this.sequence;
        return new L7.b_2(sequence);
    }
}
