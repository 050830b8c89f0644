// Stand-in for a datatransport type (hosted service).
package schedulers;

public class EventScheduler {
}
