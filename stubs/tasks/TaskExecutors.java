// Stand-in for play-services-tasks' TaskExecutors (library internals).
package tasks;

public final class TaskExecutors {
    public static final exec.ImmediateExecutor immediate = new exec.ImmediateExecutor();

    private TaskExecutors() {
    }
}
