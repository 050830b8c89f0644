// Stand-in for zip4j's HeaderUtil.decodeStringWithCharset (library internals, role no job reaches).
package binary;

public final class NameDecoder {
    private NameDecoder() {
    }

    public static String decode(byte[] bytes, boolean utf8, java.nio.charset.Charset charset) {
        if (charset != null) {
            return new String(bytes, charset);
        }
        return new String(bytes, utf8 ? java.nio.charset.StandardCharsets.UTF_8 : java.nio.charset.Charset.forName("Cp437"));
    }
}
