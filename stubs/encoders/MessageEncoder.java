// Stand-in for firebase-encoders-proto's ObjectEncoder (hosted service, role no job reaches).
package encoders;

public interface MessageEncoder extends ValueEncoder {
}
