// Stand-in for zip4j's InternalZipConstants (library internals, role no job reaches).
package zipconst;

public final class ZipConstants {
    public static final java.nio.charset.Charset CHARSET = java.nio.charset.StandardCharsets.UTF_8;
    public static final String FILE_SEPARATOR = java.io.File.separator;

    private ZipConstants() {
    }
}
