// Stand-in for CameraView's MarkerLayout (library internals).
package markers;

public class MarkerLayout {
    public final java.util.HashMap<Integer, Object> markers = new java.util.HashMap<>();
}
