// Stand-in for play-services-basement's Preconditions (hosted service, role no job reaches).
package common;

/**
 * Throws on null, or on a null or empty string; otherwise returns the value.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static String notEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
