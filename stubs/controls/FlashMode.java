// Stand-in for CameraView's Flash control (library internals).
package controls;

public class FlashMode {
}
