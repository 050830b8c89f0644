// Stand-in for firebase-encoders-proto's fallback encoder (hosted service, role no job reaches).
package fallback;

public class FallbackEncoder {
}
