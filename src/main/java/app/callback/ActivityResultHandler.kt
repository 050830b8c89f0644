package app.callback

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui.click.PermissionFragment

/**
 * Activity result callback picked by kind.
 * Kind 5: return from the all-files-access settings: the PermissionFragment re-checks access.
 */
class ActivityResultHandler(val kind: Int, val target: Any) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        (target as PermissionFragment).refreshPermissionState()
    }
}
