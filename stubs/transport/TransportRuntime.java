// Stand-in for datatransport's TransportRuntime (hosted service).
package transport;

public class TransportRuntime {
    public TransportRuntime(Object eventClock, Object uptimeClock, Object scheduler, Object uploader, Object initializer) {
    }
}
