package app.util

import androidx.activity.ComponentActivity
import permission.ScanController

/** The replace-part screen's builder of runtime permission requests (see util.PermissionHelper). */
object PermissionHelper {
    /** A request for the camera or the storage permissions the caller names. */
    @JvmStatic
    fun requestCameraAndStorage(
        host: ComponentActivity,
        permissions: Array<String>,
        onDenied: (() -> Any?)?,
        onNeverAskAgain: (() -> Any?)?,
        onGranted: () -> Any?,
        requestCode: Int
    ): ScanController = util.PermissionHelper.register(host, permissions, onDenied, onNeverAskAgain, onGranted, requestCode)

    /** Opens the image picker for up to [maxSelectable] images (see util.GalleryPicker). */
    @JvmStatic
    fun openGallery(activity: android.app.Activity, maxSelectable: Int, requestCode: Int) =
        util.GalleryPicker.open(activity, maxSelectable, requestCode)
}
