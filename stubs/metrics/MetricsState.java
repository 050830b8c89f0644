// Stand-in for play-services-measurement's metrics state (hosted service).
package metrics;

public class MetricsState {
}
