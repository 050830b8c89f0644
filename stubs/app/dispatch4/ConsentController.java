// Stand-in for play-services-measurement's consent controller (hosted service, role no job reaches).
package app.dispatch4;

public class ConsentController extends base.ServiceComponent {
    public camera.CameraCallbacks eventInterceptor;

    public void updateEnabled(Boolean enabled, boolean fromUser) {
    }

    public void checkOnWorker() {
    }

    public void ensureInitialized() {
    }
}
