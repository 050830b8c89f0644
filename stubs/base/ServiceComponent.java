// Stand-in for play-services-measurement's service component base (hosted service, role no job reaches).
package base;

public class ServiceComponent {
    public Object host;

    /**
     * Each call makes a new PrefsStore, where the measurement service hands back one shared store.
     */
    public app.dispatch4.PrefsStore prefs() {
        return new app.dispatch4.PrefsStore();
    }

    public LogSet log() {
        return new LogSet();
    }

    public static class LogSet {
        public final Channel info = new Channel(android.util.Log.INFO);
        public final Channel verbose = new Channel(android.util.Log.VERBOSE);
        public final Channel error = new Channel(android.util.Log.ERROR);
    }

    public static class Channel {
        private final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            android.util.Log.println(priority, "FA", message);
        }

        public void logWith(Object value, String message) {
            android.util.Log.println(priority, "FA", message + ": " + value);
        }
    }
}
