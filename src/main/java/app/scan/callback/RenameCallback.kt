package app.scan.callback

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import app.util.FileUtils
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ActivityScanerResultBinding
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.model.TagLink
import com.rendanex.pdfscanner.ui.scan.ScannerResultActivity
import java.io.File
import java.util.Locale

/**
 * The rename dialog of the scan result: the PDF is renamed in its folder (".pdf" added when
 * missing), the project link, the tag link and the shared path follow the new path, the title
 * shows the new name, and the new path is returned to the caller as "arg_result_path".
 */
class RenameCallback(private val activity: ScannerResultActivity) : TextInputCallback {

    override fun onFieldChanged(et: AppCompatEditText, hasFocus: Boolean) {
        if (hasFocus) activity.showKeyboard(et as View) else activity.hideKeyboard(et as View)
    }

    override fun isValid(value: String): Boolean = FileUtils.isValidName(value)

    override fun onItemSelected(itemText: String) {
        if (activity.isFinishing) return
        val info = activity.fileInfo
        val source = File(info.path)
        val name = if (itemText.lowercase(Locale.getDefault()).endsWith(".pdf")) itemText else "$itemText.pdf"
        val target = File(source.parentFile, name)
        if (target.path == source.path) return
        if (target.exists() || !source.renameTo(target)) {
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show()
            return
        }
        val link = ProjectLink.findByPath(source.path)
        if (link != null) {
            if (link.resultPath == source.path) link.resultPath = target.path
            if (link.originUri == source.path) link.originUri = target.path
            link.save()
        }
        TagLink.findByPath(source.path)?.let { it.path = target.path; it.save() }
        if (info.editedPath == source.path) info.editedPath = target.path
        info.path = target.path
        info.displayName = target.name
        (activity.binding as ActivityScanerResultBinding).actionView.setText(info.displayName)
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("arg_result_path", target.path))
    }
}
