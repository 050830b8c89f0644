// Stand-in for zip4j's task parameters (library internals, role no job reaches).
package ziptask;

public class TaskParameters {
    public Object progressMonitor;
}
