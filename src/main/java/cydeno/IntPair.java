package cydeno;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Two fixed ints with no equals or hashCode, so instances compare by identity.
 */
public final class IntPair {
    public final int first;
    public final int second;

    // marker is not used by this constructor
    public IntPair(int first, int second, DefaultConstructorMarker marker) {
        this.first = first;
        this.second = second;
    }
}
