// Stand-in for play-services-tasks' OnSuccessListener (library internals).
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
