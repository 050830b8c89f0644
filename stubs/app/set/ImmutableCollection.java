// Stand-in for Guava's ImmutableCollection (library internals, nothing in the tree uses it).
package app.set;

public abstract class ImmutableCollection extends java.util.AbstractCollection {
    public abstract int copyIntoArray(Object[] dst);
}
