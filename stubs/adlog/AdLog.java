// Stand-in for play-services-ads' logging (hosted service, role no job reaches).
package adlog;

public final class AdLog {
    private AdLog() {
    }

    public static void error(String message, Throwable error) {
        android.util.Log.e("Ads", message, error);
    }
}
