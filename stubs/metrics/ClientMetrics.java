// Stand-in for datatransport's ClientMetrics (hosted service, role no job reaches).
package metrics;

public class ClientMetrics {
    public static final ClientMetrics defaultCount = new ClientMetrics();
}
