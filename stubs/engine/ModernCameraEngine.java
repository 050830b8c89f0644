// Stand-in for CameraView's Camera2Engine (library internals).
package engine;

/**
 * Applies nothing, unlike CameraView; its apply methods return false.
 */
public class ModernCameraEngine extends CameraEngine {
    public Object requestBuilder;

    public boolean applyWhiteBalance(Object builder, controls.WhiteBalanceMode mode) {
        return false;
    }

    public boolean applyHdr(Object builder, controls.HdrMode mode) {
        return false;
    }

    public void applyRepeatingRequest() {
    }
}
