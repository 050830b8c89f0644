/*
 * Turns an entered export name into an output path, records that path on the project's ProjectLink
 * and then starts saving and exporting; focus changes on the edit field show or hide the keyboard.
 */
package app.scan.callback

import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity

class ExportCallback(private val activity: PageEditorActivity) : EditCallback {

    override fun onValueSet(value: String) {
        Log.d("PageEditorActivity", "onExportClick: $value")
        activity.statusText = activity.projectStore!!.getOutputFile(value).path
        // An existing link for this creatorId only gets its resultPath updated; otherwise a new
        // link is built, and either way it is saved before saveAndExport runs.
        var link = ProjectLink.findByProject(activity.projectStore!!.creatorId)
        if (link == null) {
            link = ProjectLink("", activity.statusText, activity.projectStore!!.creatorId)
        } else {
            link.resultPath = activity.statusText
        }
        link.save()
        activity.saveAndExport()
    }

    override fun onFieldChanged(
        editText: AppCompatEditText,
        focus: Boolean
    ) {
        if (focus) {
            activity.showKeyboard(editText)
        } else {
            activity.hideKeyboard(editText)
        }
    }
}
