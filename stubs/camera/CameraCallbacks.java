// Stand-in for CameraView's CameraCallbacks (library internals, role no job reaches).
package camera;

public class CameraCallbacks {
    public Object logger;
    public Object view;
}
