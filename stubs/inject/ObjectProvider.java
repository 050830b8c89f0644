// Stand-in for javax.inject.Provider under an obfuscated name.
package inject;

public interface ObjectProvider {
    Object get();
}
