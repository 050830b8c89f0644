/*
 * Loads a viewer's file. The background step records the open in ReadHistory, builds fileInfo,
 * attaches the reading id and settings, refreshes the viewer and runs preLoadTask. It then checks
 * the file and returns "password" or "". onResult turns that into onFileLoaded, optionally
 * followed by the password prompt, or into one of two error dialogs.
 */
package app.viewer

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.rendanex.base.AlertBuilder
import com.rendanex.base.AsyncCallback
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.model.ReadHistory
import com.rendanex.pdfscanner.model.TagLink
import com.rendanex.pdfscanner.model.ViewerSettings
import com.rendanex.pdfscanner.ui.viewer.FileEmptyException
import java.io.File
import java.io.FileNotFoundException

class PreloadCallback(val path: String, val activity: BaseFileViewerActivity<*>) : AsyncCallback(null) {
    @Throws(FileEmptyException::class, FileNotFoundException::class)
    override fun doInBackground(arg: Any?): Any {
        Log.d("BaseFileViewerActivity", "preload: ")
        // The open time is saved before the file checks, so even a missing file is recorded as
        // opened.
        val history = ReadHistory.get(path)
        history.lastOpen = System.currentTimeMillis()
        history.save()
        // fileInfo is set before the checks because the empty-document dialog's scan button reads
        // fileInfo!!.path.
        activity.fileInfo = activity.fileLoader!!
            .buildFileInfo(File(path), history, TagLink.findByPath(path))
        activity.document!!.setReadingId(history.readingId)
        activity.viewerSettings = ViewerSettings.get()
        activity.refreshViewer()
        activity.preLoadTask()
        //check error
        val file = File(path)
        // A missing file and a zero-length file both count as not found.
        if (!file.exists() || file.length() <= 0) {
            Log.d("BaseFileViewerActivity", "file not exit: ")
            throw FileNotFoundException()
        }
        val link = ProjectLink.findByPath(path)
        // A project link with zero or fewer pages marks an empty document, which gets its own
        // dialog.
        if (link != null && link.pages <= 0) {
            throw FileEmptyException(null)
        }
        // A document whose saved password does not open it asks for the password once shown.
        return if (activity.document!!.needsPassword()) "password" else ""
    }

    override fun onResult(result: Any?, error: Exception?) {
        Log.d("BaseFileViewerActivity", "onResult: $error")
        // Nothing is shown once the activity is finishing.
        if (activity.isFinishing) return
        if (error == null) {
            if (result == null) {
                activity.showErrorDialog(
                    activity.getString(R.string.error_load_file)
                )
            } else {
                activity.onFileLoaded()
                // Only the "password" result adds the prompt, after onFileLoaded; "" just loads.
                if (result == "password") activity.showPasswordDialog()
            }
        } else {
            if (error is FileEmptyException) {
                val builder = AlertBuilder(activity)
                builder.setMessage(R.string.message_document_is_empty)
                builder.cancelable = false
                builder.setTitle(R.string.cannot_open_file)
                builder.setPositiveButton(
                    android.R.string.ok
                ) {
                    val intent = Intent()
                    activity.setResult(Activity.RESULT_CANCELED, intent)
                    activity.finish()
                }
                // Lets the user reopen the file in the editor instead of leaving.
                builder.setNegativeButton(R.string.action_scan) {
                    activity.openEditor(activity.fileInfo!!.path)
                }
                val dialog = builder.create()
                dialog.show()
            } else {
                // Any other failure, including the not-found case, shows the generic read error.
                activity.showErrorDialog(
                    activity.getString(R.string.error_read_file_failed)
                )
            }
        }
    }
}
