package app.permission

import android.app.Activity
import util.GalleryPicker

/** Gallery access for the prepare-scan screen (storage access is granted by then). */
object PermissionHelper {
    /** Opens the image picker for up to [maxSelectable] images (see util.GalleryPicker). */
    @JvmStatic
    fun requestPermission(activity: Activity, maxSelectable: Int, requestCode: Int) =
        GalleryPicker.open(activity, maxSelectable, requestCode)
}
