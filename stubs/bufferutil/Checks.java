// Stand-in for Glide's Preconditions (library internals, role no job reaches).
package bufferutil;

public final class Checks {
    private Checks() {
    }

    public static <T> T notNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
