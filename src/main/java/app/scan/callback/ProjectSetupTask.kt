/*
 * Runs one of two jobs for a ScannerActivity, chosen by the constructor. Without a part list it
 * deletes the project's work directory and closes the activity. With a list it turns the
 * activity's parts into a saved project and opens PageEditorActivity on it. Each kept ScanPart
 * becomes a Part with the template's default filter and fill; the parts are split into pages by
 * the template's parts-per-page count, and those pages replace the pages of the stored project or
 * a new one.
 */
package app.scan.callback

import android.content.Intent
import app.creator.ProjectCreator
import com.rendanex.base.AsyncCallback
import com.rendanex.pdfscanner.model.Part
import com.rendanex.pdfscanner.model.Project
import com.rendanex.pdfscanner.model.ScanPart
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import com.rendanex.pdfscanner.ui.scan.ScannerActivity

class ProjectSetupTask private constructor(
    val mode: Int,
    val activity: ScannerActivity,
    list: ArrayList<ScanPart>?
) : AsyncCallback(list) {
    constructor(
        mergeByPath: ArrayList<ScanPart>,
        activity: ScannerActivity
    ) : this(1, activity, mergeByPath)

    constructor(activity: ScannerActivity) : this(0, activity, null)

    override fun onResult(data: Any?, error: Exception?) {
        when (this.mode) {
            0 -> if (!this.activity.isFinishing) {
                this@ProjectSetupTask.activity.finish()
            }

            else -> if (!this.activity.isFinishing) {
                val intent = Intent(this.activity, PageEditorActivity::class.java)
                // error is not checked, so the editor is started even when the save step failed.
                intent.putExtra("arg_project_id", this@ProjectSetupTask.activity.projectStorage!!.creatorId)
                this@ProjectSetupTask.activity.startActivity(intent)
                this@ProjectSetupTask.activity.finish()
            }
        }
    }

    override fun doInBackground(data: Any?): Any? {
        when (this.mode) {
            0 -> {
                val ps = activity.projectStorage
                if (ps != null) {
                    ps.getWorkDir().deleteRecursively()
                }
                return null
            }

            else -> {
                val newParts: MutableList<ScanPart> = ArrayList<ScanPart>()
                // Parts are read from the activity, not from the list given to the constructor,
                // and only those whose isNewPart() is false are kept.
                for (part in activity.parts) {
                    if (!part!!.isNewPart()) {
                        newParts.add(part)
                    }
                }
                val newParts1 = newParts.toList()

                val projectStorage = activity.projectStorage!!
                val cfg = activity.templateConfig
                val parts = ArrayList<Part>(newParts1.size)
                val defaultCfg = cfg.defaultPageCfg()

                for (i in newParts1.indices) {
                    val part = Part(newParts1[i].uri)
                    part.maskPath = newParts1[i].maskPath
                    // defaultPageCfg needs at least two entries: index 0 becomes the filter type
                    // and index 1 the fill type.
                    part.filterType = defaultCfg[0]
                    part.fillType = defaultCfg[1]
                    parts.add(part)
                }

                var project = projectStorage.loadProject()
                if (project == null) {
                    project = Project()
                }
                val pages = ProjectCreator.splitPages(cfg.partPerPage, parts)
                for (index in pages.indices) {
                    // Page numbers start at 1: three pages get pageIndex 1, 2 and 3.
                    pages[index]!!.pageIndex = index + 1
                }
                project.templatePath = cfg.templatePath
                project.pages.clear()
                project.pages.addAll(pages)
                projectStorage.saveProject(project)
                return null
            }
        }
    }
}
