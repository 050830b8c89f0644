// Stand-in for the office engine's event adapter (office.OfficeEventListener): the engine's
// error and open-finished callbacks, handed to the viewer activity.
package office

import app.viewer.BaseFileViewerActivity
import app.viewer.TabContentCallback
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.ReadingOffice
import com.wxiwei.office.macro.Application

class OfficeEventListener(val activity: BaseFileViewerActivity<*>) :
    Application.ErrorListener, Application.OpenFileFinishListener {

    /** The document could not be opened. */
    override fun onError(error: Exception) {
        if (!activity.isFinishing) {
            activity.showErrorDialog(activity.getString(R.string.error_read_file_failed))
        }
    }

    /** The document is open: its text is exported for search and the table of contents. */
    override fun onOpenFileFinish() {
        if (!activity.isFinishing) {
            // The saved reading position is shown again.
            (activity.document?.getRecord() as? ReadingOffice)?.let { activity.gotoPage(it.currentPage) }
            activity.loadAdAsync("exportContentSync", TabContentCallback(activity, 0))
        }
    }
}
