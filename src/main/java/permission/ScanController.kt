/*
 * Asks for runtime permissions through the activity result registry and reports one of three
 * outcomes. Each launch gets the activity fresh from activityProvider and returns at once when all
 * permissions are already held. Otherwise it registers a launcher under a new key, starts the
 * system request, and the launcher unregisters itself when the result arrives. request and start
 * are the same as launch.
 */
package permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime permission request built by util.PermissionHelper. launch()/request() runs onGranted at
 * once when every permission is held; otherwise it asks, then runs onGranted, onDenied, or
 * onNeverAskAgain (denied with "don't ask again").
 */
class ScanController(
    private val activityProvider: () -> ComponentActivity,
    val permissions: Array<String>,
    val onDenied: (() -> Any?)?,
    val onNeverAskAgain: (() -> Any?)?,
    val onGranted: () -> Any?,
    val requestCode: Int
) {

    fun launch() {
        val activity = activityProvider()
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
            return
        }
        // The counter suffix gives every launch its own registry key, so two requests with the
        // same requestCode never share one.
        val key = "permission_request_" + requestCode + "_" + SEQ.incrementAndGet()
        // Declared before registration so the result callback can reach the launcher and
        // unregister it.
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            key, ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // A permission counts as held if the result grants it or a fresh check does; onGranted
            // needs every one to pass.
            if (permissions.all { result[it] == true ||
                    ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
                onGranted()
            } else if (permissions.any { result[it] != true &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
                // Reached when some permission was refused and no rationale would be shown for it;
                // a refusal that still allows a rationale goes to onDenied.
                onNeverAskAgain?.invoke()
            } else {
                onDenied?.invoke()
            }
        }
        launcher.launch(permissions)
    }

    fun request() = launch()

    fun start() = launch()

    companion object {
        // Shared by all instances; incrementAndGet yields 1, 2, 3…, so code 7 gives keys
        // permission_request_7_1, then permission_request_7_2.
        private val SEQ = AtomicInteger()
    }
}
