// Stand-in for play-services-tasks' continuation record (library internals).
package tasks;

public class ContinuationRecord {
    public Object continuation;
    public ResultSource resultSource = new ResultSource();

    public void onFailure(Exception error) {
        resultSource.setException(error);
    }

    public void onCanceled() {
        resultSource.setCanceled();
    }
}
