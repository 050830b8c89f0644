// Stand-in for zip4j's BitUtils (library internals, role no job reaches).
package binary;

public final class BitUtil {
    private BitUtil() {
    }

    public static boolean isBitSet(byte value, int bit) {
        return ((1L << bit) & value) != 0;
    }
}
