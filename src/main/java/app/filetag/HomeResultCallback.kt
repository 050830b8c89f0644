/*
 * Routes an activity result back into HomeActivity. Mode 0 reports a permission change, and any
 * other mode reaches the cached pager fragments.
 */
package app.filetag

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.rendanex.pdfscanner.ui.home.HomeActivity

class HomeResultCallback(val activity: HomeActivity, val mode: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(obj: ActivityResult) {
        val activity = this.activity
        val mode = this.mode
        when (mode) {
            0 -> {
                activity.notifyPermissionUpdate()
            }

            else -> {
                val pagerAdapter = activity.pagerAdapter
                if (pagerAdapter != null) {
                    val fragments = pagerAdapter.fragmentCache
                    if (fragments != null) {
                        // ActionFunction mode 0 calls onRetry on fragments that implement
                        // HomeCallbacks and ignores all others.
                        fragments.forEach(HomeConsumer(ActionFunction(0), 0))
                    }
                }
            }
        }
    }
}
