// Stand-in for play-services-tasks' zzw (the Task implementation) (hosted service, role no job reaches).
package tasks;

public class TaskImpl extends Task {
    public Task continueWith(java.util.concurrent.Executor executor, Object continuation) {
        return this;
    }
}
