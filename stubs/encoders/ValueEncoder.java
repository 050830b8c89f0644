// Stand-in for firebase-encoders-proto's encoder (hosted service, role no job reaches).
package encoders;

public interface ValueEncoder {
    void encode(Object value, Object context) throws java.io.IOException;
}
