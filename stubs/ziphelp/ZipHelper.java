// Stand-in for zip4j's helpers (library internals, role no job reaches).
package ziphelp;

public final class ZipHelper {
    private ZipHelper() {
    }

    /** 0 = store (1 here), 8 = deflate (2 here), 99 = AES marker (3 here). */
    public static int compressionMethodFromCode(int code) {
        switch (code) {
            case 0:
                return 1;
            case 8:
                return 2;
            case 99:
                return 3;
            default:
                return 1;
        }
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
