// Stand-in for play-services-tasks' listener record (library internals).
package tasks;

public class ListenerRecord {
    public Object listener;
    public Object subject = new Object();
}
