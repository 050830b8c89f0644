// Stand-in for R8's string concatenation helper (library internals, role no job reaches).
package text;

public final class Strings {
    private Strings() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
