// Stand-in for play-services-tasks' OnFailureListener (library internals).
package tasks;

public interface FailureListener {
    void onFailure(Exception error);
}
