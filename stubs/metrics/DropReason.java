// Stand-in for datatransport's LogEventDropped.Reason (hosted service, role no job reaches).
package metrics;

public class DropReason {
    public static final DropReason MESSAGE_TOO_OLD = new DropReason();
}
