// Stand-in for Glide's FactoryPools.Resetter (library internals).
package pooling;

public interface Resetter {
    void reset(Object instance);
}
