// Stand-in for CameraView's Camera1Engine (library internals).
package engine;

/**
 * Every apply method returns false and sets no parameters, unlike CameraView's.
 */
public class LegacyCameraEngine extends CameraEngine {
    public android.hardware.Camera camera;

    public boolean applyFlash(android.hardware.Camera.Parameters parameters, controls.FlashMode mode) {
        return false;
    }

    public boolean applyWhiteBalance(android.hardware.Camera.Parameters parameters, controls.WhiteBalanceMode mode) {
        return false;
    }

    public boolean applyHdr(android.hardware.Camera.Parameters parameters, controls.HdrMode mode) {
        return false;
    }
}
