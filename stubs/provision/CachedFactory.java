// Stand-in for a dagger Provider under an obfuscated name (hosted ads/consent SDK).
package provision;

public interface CachedFactory {
    Object create();
}
