package app.ui.action

import android.content.Intent
import com.rendanex.pdfscanner.ui.scan.pre.PagesPreviewActivity
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity

/**
 * Action run after the (interstitial) ad on the prepare-scan grid, picked by kind:
 * 5 opens the page preview at [position] with the current pages (its result comes back through
 * pickerLauncher as "arg_pages"); 16 asks for storage access, then adds images.
 */
class ActionCallback(val position: Int, val kind: Int, val activity: PrepareScanActivity) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        when (kind) {
            5 -> {
                val intent = Intent(activity, PagesPreviewActivity::class.java)
                intent.putParcelableArrayListExtra("arg_pages", ArrayList(activity.pages))
                intent.putExtra("arg_position", position)
                activity.pickerLauncher.launch(intent)
            }
            16 -> PrepareScanActivity.requestStorageAccess(activity)
        }
    }
}
