// Stand-in for Glide's FactoryPools.Factory (library internals).
package pooling;

public interface ObjectFactory {
    Object create();
}
