/*
 * Writes the editor's current state back to the stored project, creating a new Project if none is
 * saved: the watermark, the template path and the full page list. It then refreshes the
 * ProjectLink page count; onResult only logs.
 */
package app.scan.callback

import android.util.Log
import com.rendanex.base.AsyncCallback
import com.rendanex.pdfscanner.model.Project
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity

class SaveEditingTask(private val activity: PageEditorActivity) : AsyncCallback(null) {

    override fun doInBackground(parameter: Any?): Any? {
        val _this = activity
        val projectCreator = _this.projectStore!!
        var project = projectCreator.loadProject()
        if (project == null) {
            project = Project()
        }
        project.watermark = _this.watermark
        project.templatePath = _this.currentName
        // Pages are replaced as a whole, in the activity's order.
        project.pages.clear()
        project.pages.addAll(_this.pages)

        val link = ProjectLink.findByProject(projectCreator.creatorId)
        if (link != null) {
            // Only enabled pages count, e.g. 5 pages with 2 disabled store 3; with no link nothing
            // is counted or saved.
            val abbr = _this.pages.filter { it.enable }
            link.pages = abbr.size
            link.save()
        }
        _this.projectStore!!.saveProject(project)
        return null
    }

    override fun onResult(result: Any?, error: Exception?) {
        Log.d("PageEditorActivity", "onResult: saveEditing")
    }
}
