// Stand-in for CameraView's Size (library internals).
package size;

public class PictureSize {
}
