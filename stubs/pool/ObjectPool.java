// Stand-in for androidx.core Pools.Pool under an obfuscated name.
package pool;

public interface ObjectPool {
    Object acquire();

    boolean release(Object instance);
}
