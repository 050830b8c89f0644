/*
 * Saves the prepare screen's project off the main thread, then closes the screen. doInBackground
 * finds or creates the project's link, records the enabled-page count and a thumbnail, saves it,
 * then passes all pages to projectCreator. onResult dismisses the loading view and finishes,
 * unless the activity is already finishing.
 */
package app.scan.prepare

import com.rendanex.base.AsyncCallback
import com.caverock.androidsvg.SVGParseException
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity

class SaveProjectTask(val activity: PrepareScanActivity) : AsyncCallback(null) {

    override fun onResult(result: Any?, error: Exception?) {
        val activity = this.activity
        if (!activity.isFinishing) {
            activity.dismissLoading()
            activity.finish()
        }
    }

    // Stores the project link with its page count and thumbnail, then the pages themselves.
    @Throws(SVGParseException::class)
    override fun doInBackground(input: Any?): Any? {
        val activity = this.activity
        var link = ProjectLink.findByProject(activity.projectCreator!!.creatorId)
        // A new link has an empty source path and takes its output name from the footer hint.
        if (link == null) {
            val path = activity.projectCreator!!.getOutputFile(activity.binding.footerView.hint.toString()).path
            link = ProjectLink("", path, activity.projectCreator!!.creatorId)
        }
        val selected = activity.pages.filter { it.enable }
        link.pages = selected.size
        // The thumbnail is the first enabled page, or the first page when none is enabled; with no
        // pages, it is left unchanged.
        if (selected.isNotEmpty()) {
            link.thumb = selected.first().currentResultPath()
        } else if (activity.pages.isNotEmpty()) {
            link.thumb = activity.pages.first().currentResultPath()
        }
        link.save()
        activity.projectCreator?.updatePages(activity.pages)
        return null
    }
}
