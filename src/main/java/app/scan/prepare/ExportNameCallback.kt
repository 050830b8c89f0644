package app.scan.prepare

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.scan.callback.TextInputCallback
import app.util.FileUtils
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import java.io.File

/**
 * The export-name dialog of the prepare-scan screen: the confirmed name becomes the output PDF in
 * the project folder, is shown in the footer, and the selected pages are saved as that PDF.
 */
class ExportNameCallback(
    private val activity: PrepareScanActivity,
    private val pages: ArrayList<Page>
) : TextInputCallback {

    override fun onFieldChanged(et: AppCompatEditText, hasFocus: Boolean) {
        if (hasFocus) activity.showKeyboard(et as View) else activity.hideKeyboard(et as View)
    }

    override fun isValid(value: String): Boolean = FileUtils.isValidName(value)

    override fun onItemSelected(itemText: String) {
        if (activity.isFinishing) return
        activity.resultPath = activity.projectStore!!.getOutputFile(itemText).path
        activity.binding.footerView.setText(File(activity.resultPath).name)
        activity.binding.footerView.isSelected = true
        activity.savePdf(pages, null)
    }
}
