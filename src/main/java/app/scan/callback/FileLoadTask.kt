/*
 * Loads or updates the file shown on a ScannerResultActivity, with mode choosing the job. Mode 0
 * deletes a tag, then drops the selected tag from the drag helper. Any other mode builds a
 * FileInfo from the file, its read history and its tag links, then shows its name and tags; on
 * failure it shows an error toast and closes the activity. Both result branches do nothing once
 * the activity is finishing.
 */
package app.scan.callback

import android.widget.Toast
import com.rendanex.base.AsyncCallback
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ActivityScanerResultBinding
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.model.ReadHistory
import com.rendanex.pdfscanner.model.Tag
import com.rendanex.pdfscanner.model.TagLink
import com.rendanex.pdfscanner.ui.scan.ScannerResultActivity
import java.io.File

class FileLoadTask(path: String, val activity: ScannerResultActivity, val mode: Int) :
    AsyncCallback(path) {
    override fun onResult(data: Any?, error: Exception?) {
        when (this.mode) {
            0 -> if (!this.activity.isFinishing && error == null) {
                val helper = activity.dragHelper
                helper?.removeSelectedTag()
            }

            else -> if (!this.activity.isFinishing) {
                // The cast throws if data is neither null nor a FileInfo; null or an error counts
                // as a failed load.
                data as FileInfo?
                if (data != null && error == null) {
                    this@FileLoadTask.activity.fileInfo = data as FileInfo
                    (this@FileLoadTask.activity.binding as ActivityScanerResultBinding).actionView.setText(
                        this@FileLoadTask.activity.fileInfo!!.displayName
                    )
                    this@FileLoadTask.activity.dragHelper!!.showFileTags(this@FileLoadTask.activity.fileInfo!!.tags)
                } else {
                    Toast.makeText(this.activity, R.string.error_load_file, Toast.LENGTH_SHORT).show()
                    this@FileLoadTask.activity.finish()
                }
            }
        }
    }

    override fun doInBackground(data: Any?): Any? {
        when (this.mode) {
            0 -> {
                val path = data as String?
                if (activity.dragHelper != null) {
                    // The tag is deleted only while the activity still has a drag helper; the path
                    // is returned either way.
                    Tag.deleteAndSyncValid(path!!)
                }

                return path
            }

            else -> {
                val filePath = data as String
                val adapterHolder = this.activity.resultFragment
                val readHistory = ReadHistory.get(filePath)
                val tagLinks = TagLink.Companion.findByPath(filePath)
                val fileInfo = adapterHolder.buildFileInfo(File(filePath), readHistory, tagLinks)
                if (fileInfo.thumb != null) {
                    fileInfo.thumb = fileInfo.thumb
                }
                return fileInfo
            }
        }
    }
}
