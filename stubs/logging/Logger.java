// Stand-in for datatransport's Logging (hosted service, role no job reaches).
package logging;

public final class Logger {
    private Logger() {
    }

    public static void logError(String tag, String message, Throwable error) {
        android.util.Log.e("TRuntime." + tag, message, error);
    }

    public static void logValue(Object value, String tag, String format) {
        android.util.Log.d("TRuntime." + tag, String.format(format, value));
    }
}
