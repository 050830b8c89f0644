// Stand-in for CameraView's CameraLogger (library internals).
package camera;

public class EngineLogger {
    public void log(int level, Object... data) {
        android.util.Log.println(android.util.Log.DEBUG, "CameraView", java.util.Arrays.toString(data));
    }
}
