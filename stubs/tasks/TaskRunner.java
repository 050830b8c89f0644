// Stand-in for play-services-tasks' Continuation under an obfuscated name.
package tasks;

public interface TaskRunner {
    Object runTask(PendingTask task);
}
