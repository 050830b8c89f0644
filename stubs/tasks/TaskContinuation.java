// Stand-in for play-services-tasks' Continuation (library internals).
package tasks;

public interface TaskContinuation {
    Object continueFrom(TaskHandle task) throws Exception;
}
