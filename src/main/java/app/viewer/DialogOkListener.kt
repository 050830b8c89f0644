package app.viewer

import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import com.rendanex.base.CallbackListener
import com.rendanex.pdfscanner.R
import java.io.File

/**
 * OK of the viewer's "archive?" dialog for a received file (kind 0): the temp copy is kept by
 * copying it into the public Documents folder, then the viewer closes.
 */
class DialogOkListener(val activity: BaseFileViewerActivity<*>, val kind: Int) : CallbackListener {
    override fun onClick(view: View) {
        val path = activity.fileInfo?.currentPath()
        if (path != null) {
            try {
                val source = File(path)
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                if (!dir.exists()) dir.mkdirs()
                val target = File(dir, source.name)
                source.copyTo(target, true)
                Toast.makeText(activity, target.path, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Log.e("DialogOkListener", "archive failed", e)
                Toast.makeText(activity, R.string.error_read_file_failed, Toast.LENGTH_SHORT).show()
            }
        }
        activity.finish()
    }
}
