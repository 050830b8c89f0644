// Stand-in for play-services-tasks' TaskCompletionSource (hosted service, role no job reaches).
package tasks;

public class TaskCompletion {
    public final TaskImpl task = new TaskImpl();
}
