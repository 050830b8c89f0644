// Stand-in for Glide's GlideExecutor.DefaultThreadFactory (library internals).
package threads;

public class WorkerThreadFactory {
    public boolean preventNetworkOperations;
    public Object uncaughtThrowableStrategy = new Object();
}
