// Stand-in for play-services-tasks' immediate executor (library internals).
package exec;

public class ImmediateExecutor implements java.util.concurrent.Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
