// Stand-in for datatransport's SynchronizationGuard.CriticalSection (hosted service, role no job reaches).
package synchronization;

public interface DatabaseTask {
    Object runDatabaseTask();
}
