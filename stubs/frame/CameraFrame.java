// Stand-in for CameraView's Frame (library internals).
package frame;

public class CameraFrame {
    public long timestamp() {
        return 0L;
    }

    public void release() {
    }
}
