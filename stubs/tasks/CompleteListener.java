// Stand-in for play-services-tasks' OnCompleteListener (library internals).
package tasks;

public interface CompleteListener {
    void onComplete(TaskHandle task);
}
