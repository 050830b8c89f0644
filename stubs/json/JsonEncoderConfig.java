// Stand-in for firebase-encoders-json's configuration (hosted service, role no job reaches).
package json;

public class JsonEncoderConfig {
    public java.util.Map<Object, Object> objectEncoders = new java.util.HashMap<>();
    public java.util.Map<Object, Object> valueEncoders = new java.util.HashMap<>();
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
