// Stand-in for datatransport's ClientMetrics payload (hosted service, role no job reaches).
package metrics;

public class MetricsPayload {
}
