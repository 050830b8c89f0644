// Stand-in for datatransport's Transformer (hosted service, role no job reaches).
package transport;

public interface PayloadTransformer {
    Object apply(Object value);
}
