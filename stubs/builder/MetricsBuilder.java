// Stand-in for datatransport's ClientMetrics.Builder (hosted service, role no job reaches).
package builder;

public class MetricsBuilder {
    public Object window;
    public Object entries;
    public Object summary;
    public Object namespace;

    public MetricsBuilder(int kind, boolean marker) {
    }
}
