// Stand-in for play-services-tasks' TaskCompletionSource internals (library internals).
package tasks;

public class ResultSource {
    public Object result;
    public Exception exception;
    public boolean canceled;

    /**
     * Overwrites freely, where the real source throws once the task is complete.
     */
    public void setResult(Object result) {
        this.result = result;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setCanceled() {
        canceled = true;
    }
}
