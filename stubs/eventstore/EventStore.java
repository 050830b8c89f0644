// Stand-in for datatransport's EventStore (hosted service, role no job reaches).
package eventstore;

public class EventStore {
}
