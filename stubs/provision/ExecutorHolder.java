// Stand-in for the ads/consent SDK's background executor (hosted service).
package provision;

public final class ExecutorHolder {
    public static final java.util.concurrent.Executor BACKGROUND = Runnable::run;

    private ExecutorHolder() {
    }
}
