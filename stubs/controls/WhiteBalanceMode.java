// Stand-in for CameraView's WhiteBalance control (library internals).
package controls;

public class WhiteBalanceMode {
}
