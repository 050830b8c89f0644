// Stand-in for datatransport's TransportContext (hosted service).
package transport;

public class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final priority.DeliveryPriority priority;

    /**
     * Nulls pass; the library's builder rejects them.
     */
    public TransportContext(String backendName, byte[] extras, priority.DeliveryPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
