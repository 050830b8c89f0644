// Stand-in for emoji2's DefaultGlyphChecker (library internals).
package emoji;

public class GlyphChecker {
    public static final ThreadLocal<StringBuilder> STRING_BUILDER = new ThreadLocal<>();
    public final android.graphics.Paint paint = new android.graphics.Paint();
}
