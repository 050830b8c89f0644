// Stand-in for Guava's SequentialExecutor (library internals).
package concurrency;

/**
 * Holds fields only and executes nothing, unlike Guava's executor.
 */
public class TaskQueueExecutor {
    public static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(TaskQueueExecutor.class.getName());
    public final java.util.ArrayDeque<Runnable> queue = new java.util.ArrayDeque<>();
    public int state = 1;
    public long runCount;
}
