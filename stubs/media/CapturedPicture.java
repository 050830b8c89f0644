// Stand-in for CameraView's PictureResult (library internals): writes the JPEG bytes to a file and reports it.
package media;

public class CapturedPicture {
    public final Object size;
    public final int rotation;
    private final byte[] data;

    public CapturedPicture(com.google.android.gms.internal.ads.gF stub) {
        this.size = stub == null ? null : stub.size;
        this.rotation = stub == null ? 0 : stub.rotation;
        this.data = stub == null ? null : stub.data;
    }

    /**
     * Runs on the caller's thread; CameraView writes in the background.
     */
    public void save(java.io.File file, com.otaliastudios.cameraview.FileCallback callback) {
        java.io.File result = file;
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            if (data != null) {
                out.write(data);
            }
        } catch (java.io.IOException e) {
            result = null;
        }
        callback.onFileReady(result);
    }
}
