// Stand-in for CameraView's FileCallback under an obfuscated method name (library internals).
package camera;

public interface FileCallback {
    void onFile(java.io.File file);
}
