// Stand-in for Glide's FactoryPools.Poolable (library internals).
package pooling;

public interface Poolable {
    StateVerifier stateVerifier();

    class StateVerifier {
        public boolean released;
    }
}
