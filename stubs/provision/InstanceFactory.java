// Stand-in for a dagger Factory under an obfuscated name (hosted ads/consent SDK).
package provision;

public interface InstanceFactory {
    Object create();
}
