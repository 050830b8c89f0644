// Stand-in for datatransport's JobInfoScheduler (hosted service, role no job reaches).
package scheduling;

public class JobServiceScheduler {
    public JobServiceScheduler(android.content.Context context, eventstore.EventStore store, SchedulerConfig config) {
    }
}
