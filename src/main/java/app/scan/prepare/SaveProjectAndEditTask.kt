/*
 * Saves the project's link record and page list, then opens PageEditorActivity for the project and
 * finishes the prepare screen. doInBackground reuses the ProjectLink for the store's creatorId or
 * creates one, filling an empty resultPath from the footer hint first. The thumbnail comes from
 * the constructor's pages, while the stored page list comes from data.
 */
package app.scan.prepare

import android.content.Intent
import com.rendanex.pdfscanner.databinding.ActivityPreScaneBinding
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import com.rendanex.base.AsyncCallback

class SaveProjectAndEditTask(
    private val activity: PrepareScanActivity,
    private val pages: ArrayList<Page>,
    data: ArrayList<Page>
) : AsyncCallback(data) {

    override fun doInBackground(data: Any?): Any? {
        val newPages = data as ArrayList<Page>?
        val activity = activity
        var projectLink =
            ProjectLink.findByProject(activity.projectStore!!.creatorId)
        if (projectLink == null) {
            // Pick an output file named after the footer hint when none is set yet
            if (activity.resultPath.isEmpty()) {
                activity.resultPath = activity.projectStore!!.getOutputFile((activity.binding as ActivityPreScaneBinding).footerView.hint.toString()).path
            }
            projectLink = ProjectLink(
                "",
                activity.resultPath,
                activity.projectStore!!.creatorId
            )
        } else {
            projectLink.resultPath = activity.resultPath
        }
        // With no pages, any earlier thumbnail is left unchanged.
        if (pages.isNotEmpty())
            projectLink.thumb = pages.first().currentResultPath()
        projectLink.save()
        // A null data list throws here, after the link record has already been saved.
        activity.projectStore!!.updatePages(newPages!!)
        return null
    }

    override fun onComplete(data: Any?, exception: Exception?) {
        val activity = activity
        // The editor is opened even when doInBackground failed, since exception is not checked.
        if (!activity.isFinishing) {
            activity.dismissLoading()
            val intent = Intent(activity, PageEditorActivity::class.java)
            intent.putExtra("arg_project_id", activity.projectStore!!.creatorId)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
