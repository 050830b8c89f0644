// Stand-in for R8's enum ordinal helpers (library internals, role no job reaches).
package enums;

public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    /** The ordinals 1..count of an enum with count values. */
    public static int[] values(int count) {
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            result[i] = i + 1;
        }
        return result;
    }

    public static boolean matches(int value, int ordinal) {
        return value == ordinal;
    }
}
