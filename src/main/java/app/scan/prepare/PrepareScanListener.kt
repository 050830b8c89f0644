/*
 * Serves the prepare screen both as the page list's click listener and as an activity-result
 * callback whose meaning depends on mode. Clicks on the sheet buttons and on page cells go through
 * adsProvider with a callback, while a tap on a page's check icon flips that page's enabled flag
 * in place. Results can start the camera permission request once storage access is held, extract a
 * picked PDF, take a chosen output path, or copy enabled flags back from an edited page list.
 */
package app.scan.prepare

import com.rendanex.pdfscanner.R
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.view.View
import app.bridge.ActionDispatcher
import app.compat.IntentExtras
import transform.ActivityResultCallback
import app.ui.action.ActionCallback
import app.ui.callback.UiCallbackHandler
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import app.ui.common.OnItemClickListener
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import java.io.File

class PrepareScanListener(val activity: PrepareScanActivity, val mode: Int) : OnItemClickListener, ActivityResultCallback {

    override fun onViewClick(position: Int, view: View) {
        val activity = this.activity
        val id = view.id
        if (id == R.id.btnSheetNewPage) {
            // adsProvider must be non-null for every click branch.
            activity.adsProvider!!.execute(activity, UiCallbackHandler(14, activity))
            return
        }
        if (id == R.id.btnSheetNewScan) {
            activity.adsProvider!!.execute(activity, ActionCallback(0, 16, activity))
            return
        }
        if (id == R.id.imgCheck) {
            // Positions out of range are ignored.
            if (position >= 0) {
                val pages = activity.pages
                if (position < pages.size) {
                    activity.importing = false
                    pages[position].enable = !pages[position].enable
                    // updatePageIndices runs before the refresh, so the redrawn labels read the
                    // updated page indices.
                    activity.updatePageIndices()
                    // Page labels from this position on depend on the enabled state.
                    activity.binding.listView.adapter?.notifyItemRangeChanged(position, pages.size - position)
                }
            }
            return
        }
        // Any other click, such as one on a page cell, goes to adsProvider with its position.
        activity.adsProvider!!.execute(activity, ActionCallback(position, 5, activity))
    }

    override fun onResult(obj: Any?) {
        val activity = this.activity
        val result = obj as ActivityResult
        when (mode) {
            0 -> {
                val granted: Boolean
                // Below API 30, both legacy storage permissions must be granted; from API 30 on,
                // only all-files access counts. Without it, nothing happens.
                if (Build.VERSION.SDK_INT < 30) {
                    val permissions = arrayOf(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                    var allGranted = true
                    for (permission in permissions) {
                        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                            allGranted = false
                            break
                        }
                    }
                    granted = allGranted
                } else {
                    granted = Environment.isExternalStorageManager()
                }
                if (granted) {
                    activity.cameraPermission?.start()
                }
            }
            2 -> {
                // Result code -1 is Activity.RESULT_OK; any other code is ignored.
                if (result.resultCode == -1) {
                    val intent = result.data
                    if (intent?.data != null) {
                        activity.importing = false
                        activity.extractPdf(intent!!.data!!)
                    }
                }
            }
            3 -> {
                if (result.resultCode == -1) {
                    val intent = result.data
                    if (intent != null) {
                        val path = intent.getStringExtra("arg_result_path")
                        if (path != null) {
                            activity.resultPath = path
                            // Only the file name of the returned path is shown in the footer.
                            activity.binding.footerView.setText(File(activity.resultPath).name)
                            activity.binding.footerView.isSelected = true
                        }
                    }
                }
            }
            else -> {
                if (result.resultCode == -1) {
                    val intent = result.data
                    if (intent != null) {
                        val list: ArrayList<Page>? = if (Build.VERSION.SDK_INT >= 34) {
                            IntentExtras.getParcelableArrayListExtra(intent, "arg_pages", Page::class.java)
                        } else {
                            intent.getParcelableArrayListExtra("arg_pages")
                        }
                        // Flags are copied by index only when the returned list has exactly as
                        // many pages as the screen; a list of another size is dropped. For
                        // example, 5 pages back for 5 on screen copies all five flags, while 4
                        // back copies none.
                        if (list != null && list.size == activity.pages.size) {
                            val pages = activity.pages
                            list.forEachIndexed { index, page ->
                                pages[index].enable = page.enable
                            }
                            activity.updatePageIndices()
                            activity.pageAdapter?.notifyItemRangeChanged(0, pages.size)
                        }
                    }
                }
            }
        }
    }
}
