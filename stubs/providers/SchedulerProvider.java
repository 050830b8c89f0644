// Stand-in for a datatransport dagger provider (hosted service).
package providers;

public interface SchedulerProvider {
    Object get();
}
