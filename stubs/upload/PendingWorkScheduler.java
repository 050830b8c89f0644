// Stand-in for datatransport's WorkInitializer (hosted service, role no job reaches).
package upload;

public class PendingWorkScheduler {
    public Object eventStore;
    public WorkScheduler workScheduler = new WorkScheduler();

    public static class WorkScheduler {
        public void schedule(runtime.DeliveryContext context, int attempt, boolean force) {
        }
    }
}
