// Stand-in for CameraView's CameraView with the private members the merged dispatcher reads under their obfuscated names (P = frame processors, O = listeners, V = marker layout); a CameraView.
package camera;

public class CameraView extends com.otaliastudios.cameraview.CameraView {
    public java.util.List<Object> P = new java.util.concurrent.CopyOnWriteArrayList<>();
    public java.util.concurrent.CopyOnWriteArrayList<Object> O = new java.util.concurrent.CopyOnWriteArrayList<>();
    public markers.MarkerLayout V = new markers.MarkerLayout();

    public CameraView(android.content.Context context) {
        super(context);
    }
}
