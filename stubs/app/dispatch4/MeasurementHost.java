// Stand-in for play-services-measurement's measurement host (hosted service, role no job reaches).
package app.dispatch4;

public class MeasurementHost {
    public android.content.Context context;

    public static void checkInitialized(Object component) {
    }

    public LocalUploader localUploader() {
        return new LocalUploader();
    }

    public static class LocalUploader {
        public void setConsentPending(boolean pending) {
        }
    }
}
