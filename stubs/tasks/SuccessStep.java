// Stand-in for play-services-tasks' SuccessContinuation (library internals).
package tasks;

public interface SuccessStep {
    TaskHandle then(Object result) throws Exception;
}
