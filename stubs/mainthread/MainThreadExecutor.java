// Stand-in for WorkManager's main-thread executor.
package mainthread;

public class MainThreadExecutor implements java.util.concurrent.Executor {
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    public MainThreadExecutor(int kind, Object owner) {
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
