package app.filetag

import com.rendanex.pdfscanner.ui.home.HomeActivity

/**
 * Mode 0 refreshes the permission state. Other modes make every pager fragment that implements
 * HomeCallbacks retry loading.
 */
class HomeResultCallback(val activity: HomeActivity, val mode: Int) : f.b_2 {
    override fun e(obj: Any?) {
        val activity = this.activity
        val mode = this.mode
        // Only checks the result type; its contents are not used.
        obj as f.a_2
        when (mode) {
            0 -> {
                activity.notifyPermissionUpdate()
            }

            else -> {
                val pagerAdapter = activity.pagerAdapter
                if (pagerAdapter != null) {
                    val fragments = pagerAdapter.fragments
                    if (fragments != null) {
                        fragments.forEach(BiConsumerAdapter(ActionFunction(0), 0))
                    }
                }
            }
        }
    }
}
