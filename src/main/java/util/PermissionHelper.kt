package util

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import permission.ScanController

/**
 * Builds runtime permission requests for an activity or a fragment (its activity asks).
 * Arguments: host, permissions, on denied, on denied for good, on granted, request code.
 */
object PermissionHelper {

    @JvmStatic
    fun create(
        host: Fragment,
        permissions: Array<String>,
        onDenied: (() -> Any?)?,
        onNeverAskAgain: (() -> Any?)?,
        onGranted: () -> Any?,
        requestCode: Int
    ): ScanController =
        ScanController({ host.requireActivity() }, permissions, onDenied, onNeverAskAgain, onGranted, requestCode)

    @JvmStatic
    fun register(
        host: ComponentActivity,
        permissions: Array<String>,
        onDenied: (() -> Any?)?,
        onNeverAskAgain: (() -> Any?)?,
        onGranted: () -> Any?,
        requestCode: Int
    ): ScanController =
        ScanController({ host }, permissions, onDenied, onNeverAskAgain, onGranted, requestCode)

    /** Opens the image picker for up to [maxSelectable] images (see GalleryPicker); storage access is granted by then. */
    @JvmStatic
    fun requestPermissions(activity: android.app.Activity, maxSelectable: Int, requestCode: Int) =
        GalleryPicker.open(activity, maxSelectable, requestCode)
}
