// Stand-in for play-services-tasks' Task (library internals).
package tasks;

public class TaskHandle {
    public boolean isCanceled() {
        return false;
    }

    public Exception getException() {
        return null;
    }

    public Object getResult() {
        return null;
    }

    /**
     * Registers nothing, so no listener is ever called, unlike a real Task.
     */
    public TaskHandle addSuccessListener(java.util.concurrent.Executor executor, Object listener) {
        return this;
    }

    public TaskHandle addFailureListener(java.util.concurrent.Executor executor, Object listener) {
        return this;
    }

    public TaskHandle addCanceledListener(java.util.concurrent.Executor executor, Object listener) {
        return this;
    }
}
