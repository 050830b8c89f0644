/*
 * Writes one page's rendered bitmap to that page's result file in the background. onResult then
 * advances the export queue kept in enabledPageIndexes: each finished save drops the head index
 * and previews the next page. After the last page, exporting ends and the save_pdf step starts.
 */
package app.scan.callback

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import app.texteditor.BackgroundTask
import app.util.FileUtils
import com.rendanex.base.AsyncCallback
import com.rendanex.pdfscanner.databinding.ActivityPageEditorBinding
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import java.io.File

class SavePageTask(
    private val bitmap: Bitmap,
    private val pageIndex: Int,
    private val activity: PageEditorActivity
) : AsyncCallback(bitmap) {

    override fun doInBackground(parameter: Any?): Any? {
        var path: String? = null
        // An out-of-range index writes nothing and returns null.
        if (pageIndex >= 0 && pageIndex < activity.pages.size) {
            val page = activity.pages[pageIndex]
            path = page.resultPath
            // A page without a result path gets result_<index>.jpg in the work dir, e.g. index 2
            // gives result_2.jpg; the path is stored on the page, so later saves overwrite that
            // file.
            if (path == null || path.isEmpty()) {
                val projectCreator = activity.projectStore!!
                val file = File(projectCreator.getWorkDir(), "result_$pageIndex.jpg")
                path = file.path
                page.resultPath = path
            }
            path?.let {
                FileUtils.saveBitmap(it, this@SavePageTask.bitmap)
            }
        }
        return path
    }

    override fun onResult(result: Any?, error: Exception?) {
        Log.d("PageEditorActivity", "onResult: savepage content")
        val _this = activity
        if (!_this.isFinishing) {
            // Results that arrive outside an export are ignored; a failed save ends the whole
            // export and drops the remaining queue.
            if (_this.exporting) {
                if (error != null) {
                    Log.e("PageEditorActivity", "onResult: savepage failed", error)
                    _this.exporting = false
                    _this.getBinding<ActivityPageEditorBinding>().relativeLayout.visibility = View.GONE
                    _this.enabledPageIndexes.clear()
                    return
                }
                // Example: the queue [0, 2, 3] becomes [2, 3] and page 2 is previewed next; once
                // the queue is empty, loading is shown and the save_pdf step begins.
                if (_this.enabledPageIndexes.isNotEmpty()) {
                    _this.enabledPageIndexes.removeAt(0)
                }
                if (_this.enabledPageIndexes.isEmpty()) {
                    _this.exporting = false
                    val binding = _this.getBinding<ActivityPageEditorBinding>()
                    binding.relativeLayout.visibility = View.GONE
                    _this.enabledPageIndexes.clear()
                    _this.showDefaultLoading()
                    _this.loadAdAsync("save_pdf", BackgroundTask(_this, 5))
                } else {
                    _this.showPagePreview(_this.enabledPageIndexes[0])
                }
            }
        }
    }
}
