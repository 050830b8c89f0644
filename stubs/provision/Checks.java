// Stand-in for dagger's Preconditions under an obfuscated name.
package provision;

public final class Checks {
    private Checks() {
    }

    public static Object requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
