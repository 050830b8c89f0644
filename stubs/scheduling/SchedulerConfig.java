// Stand-in for datatransport's SchedulerConfig (hosted service, role no job reaches).
package scheduling;

public class SchedulerConfig {
}
