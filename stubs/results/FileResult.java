// Stand-in for CameraView's file-result dispatch (library internals).
package results;

public class FileResult {
    public Object callback;
}
