// Stand-in for androidx.work.impl.model.WorkSpec (library internals).
package workdb;

/**
 * State and policy fields are plain ints here, where WorkManager uses enums.
 */
public class WorkSpec {
    public String id;
    public String workerClassName;
    public String inputMergerClassName;
    public int state = 1;
    public work.Data input = work.Data.EMPTY;
    public work.Data output = work.Data.EMPTY;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public work.Constraints constraints = work.Constraints.NONE;
    public int runAttemptCount;
    public int backoffPolicy = 1;
    public long backoffDelayDuration = 30000L;
    public long periodStartTime;
    public long minimumRetentionDuration;
    public long scheduleRequestedAt = -1L;
    public boolean expedited;
    public int outOfQuotaPolicy = 1;

    public WorkSpec() {
    }

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }
}
