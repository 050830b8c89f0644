// Stand-in for play-services-basement's BackgroundDetector (hosted service, role no job reaches).
package lifecycle;

public final class AppStateMonitor {
    public static final AppStateMonitor instance = new AppStateMonitor();
    private final java.util.ArrayList<Object> listeners = new java.util.ArrayList<>();

    public static void initialize(android.app.Application application) {
    }

    public synchronized void addListener(Object listener) {
        listeners.add(listener);
    }
}
