// Stand-in for zip4j's AsyncTaskParameters (library internals, role no job reaches).
package taskoptions;

public class TaskOptions {
}
