// Stand-in for firebase-encoders-json's JsonValueObjectEncoderContext (hosted service, role no job reaches).
package json;

public class JsonObjectWriter {
    public final java.io.Writer output;

    public JsonObjectWriter(java.io.Writer output, java.util.Map<Object, Object> objectEncoders,
            java.util.Map<Object, Object> valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.output = output;
    }

    /**
     * Writes String.valueOf unescaped; the library encodes JSON via encoders.
     */
    public JsonObjectWriter write(Object value) throws java.io.IOException {
        output.write(String.valueOf(value));
        return this;
    }

    public void finish() throws java.io.IOException {
        output.flush();
    }
}
