/*
 * Background task that turns an incoming content or file Uri into a local path for
 * PreloadActivity. doInBackground first reuses a stored ProjectLink result. Otherwise it resolves
 * a display name and MIME type, copies the stream into the app's temp folder and returns the path,
 * or an empty string on failure. onResult then either shows the error or stores the path, opening
 * it if the progress bar has already filled.
 */
package app.viewer

import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import com.rendanex.base.AsyncCallback
import com.rendanex.pdfscanner.model.ProjectLink
import com.wxiwei.office.fc.util.IOUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class PreloadCopyTask(val uri:Uri,
    val activity: PreloadActivity,
) : AsyncCallback(uri) {

    override fun doInBackground(param: Any?): String?  {
        val link = ProjectLink.findByPath(uri.toString())
        // A Uri already linked to a result skips the query and the copy entirely.
        if (link != null) {
            return link.resultPath
        }
        var cur = activity.contentResolver.query(
            uri,
            null, null, null, null
        )
        var displayName = ""
        var mime = ""
            try {
                if (cur != null && cur!!.moveToFirst()) {
                    val nameIndex = cur!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    displayName = cur!!.getString(nameIndex)
                    cur!!.close()
                    mime = activity.contentResolver.getType(uri) ?: ""
                }
            } finally {
                cur?.close()
            }
        // a file uri has no provider to ask: its name and type come from the path
        if (displayName.isEmpty() && uri.scheme == "file") {
            displayName = uri.lastPathSegment ?: ""
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(displayName).extension) ?: ""
        }
        val taskAttr =displayName to mime
        Log.d("PreloadActivity", "task $taskAttr")

        //  start task
        val map = MimeTypeMap.getSingleton()
        // No copy happens unless the MIME type maps to an extension, so a missing or unknown type
        // ends with the empty result.
        val ext: String? = map.getExtensionFromMimeType(taskAttr.second)
        if (ext != null && ext.isNotEmpty()) {
            // An empty display name falls back to the current time in milliseconds. The extension
            // is appended only when missing: report with application/pdf becomes report.pdf.
            var name: String = taskAttr.first.takeIf { it.isNotEmpty() } ?: System.currentTimeMillis().toString()

            if (!name.endsWith(ext))
                name = "$name.$ext"
            Log.d("PreloadActivity", "task file name >> $name")

            val cacheDir = File(activity.filesDir, "temp")
            if (!cacheDir.exists())
                cacheDir.mkdirs()
            // keep only the last path segment so a provider-supplied name stays inside the temp folder
            val destFile = File(cacheDir, File(name).name)

            var fileReader: InputStream? = null
            var output: FileOutputStream? = null
            try {
                fileReader = activity.contentResolver.openInputStream(param as Uri)
                if (fileReader != null) {
                    output = FileOutputStream(destFile)
                    IOUtils.copy(fileReader, output)
                    fileReader.close()
                    output.close()
                    return destFile.path
                }
            } catch (e: IOException) {
                fileReader?.close()
                output?.close()
                Log.e("FileWriter", "" + e.message)
            }
        }
        return ""
    }
    override fun onResult(result: Any?, e: java.lang.Exception?) {
        Log.d("PreloadActivity", "onResult: $result")
        // A non-string or empty result counts as failure, including the empty string
        // doInBackground returns when nothing was copied.
        if (result !is String || result.isEmpty()) {
            activity.showError()
        } else {
            activity.resultPath = result
            if (!activity.isFinishing && activity.binding.progressBar.progress >= activity.binding.progressBar.max) {
                activity.openFile(activity.resultPath)
            }
        }
    }
}
