package app.texteditor

import android.content.Intent
import app.action.ActionCallback
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import com.rendanex.pdfscanner.ui.scan.ScannerResultActivity

/**
 * What follows a PDF exported from the page editor (after the interstitial, if one shows): the result
 * screen with the PDF and the previews of the enabled pages.
 */
class PdfResultAction(val activity: PageEditorActivity, val pdfPath: String) : ActionCallback, Runnable {
    override fun finishScreen() = run()

    override fun run() {
        val previews = ArrayList<String>()
        for (page in activity.pages) {
            if (page.enable) previews.add(page.currentResultPath())
        }
        val intent = Intent(activity, ScannerResultActivity::class.java)
        intent.putExtra("arg_project_id", activity.projectStore.creatorId)
        intent.putExtra("arg_path", pdfPath)
        intent.putStringArrayListExtra("arg_pages_preview", previews)
        activity.startActivity(intent)
    }
}
