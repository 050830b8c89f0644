/* Stand-in for the camera device behind CameraView (com.otaliastudios:cameraview 2.7.2 is real; no camera exists
 * under Robolectric or on a plain JVM). When the system property "scanner.camera.picture" names a readable image
 * file, a capture delivers that file's bytes as a JPEG picture through CameraView's own callback path
 * (CameraCallbacks.dispatchOnPictureTaken -> CameraListener.onPictureTaken); otherwise the real camera is asked. */
package com.otaliastudios.cameraview;

import android.graphics.BitmapFactory;

import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class CameraDeviceStandIn {
    /** The system property naming the picture file a capture returns. */
    public static final String PROPERTY = "scanner.camera.picture";

    private CameraDeviceStandIn() {
    }

    /** Takes a picture with [view]: from the named file when set, else from the camera. */
    public static void takePicture(CameraView view) {
        String path = System.getProperty(PROPERTY);
        File file = path == null || path.isEmpty() ? null : new File(path);
        if (file == null || !file.canRead()) {
            view.takePicture();
            return;
        }
        byte[] data;
        try {
            data = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            view.takePicture();
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        PictureResult.Stub stub = new PictureResult.Stub();
        stub.isSnapshot = false;
        stub.rotation = 0;
        stub.size = new Size(Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0));
        stub.facing = view.getFacing();
        stub.format = PictureFormat.JPEG;
        stub.data = data;
        view.mCameraCallbacks.dispatchOnPictureTaken(stub);
    }
}
