// Stand-in for CameraView's CameraBaseEngine (library internals).
package engine;

public class CameraEngine {
    public static final camera.EngineLogger LOG = new camera.EngineLogger();
    public Callback callback = new Callback();

    /**
     * Empty here, whereas CameraView's engine tears itself down.
     */
    public void destroy(int kind, boolean unrecoverable) {
    }

    public static class Callback {
        public void dispatchError(com.otaliastudios.cameraview.CameraException error) {
        }
    }
}
