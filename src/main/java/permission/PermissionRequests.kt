package permission

import androidx.activity.ComponentActivity

/** The scanner screen's builder of runtime permission requests (see util.PermissionHelper). */
object PermissionRequests {
    @JvmStatic
    fun create(
        host: ComponentActivity,
        permissions: Array<String>,
        onDenied: (() -> Any?)?,
        onNeverAskAgain: (() -> Any?)?,
        onGranted: () -> Any?,
        requestCode: Int
    ): ScanController = util.PermissionHelper.register(host, permissions, onDenied, onNeverAskAgain, onGranted, requestCode)
}
