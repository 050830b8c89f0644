// Stand-in for CameraView's Hdr control (library internals).
package controls;

public class HdrMode {
}
