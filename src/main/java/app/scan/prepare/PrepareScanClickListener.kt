/*
 * Handles the prepare screen's buttons, one mode per button. Modes 0 and 1 act only on enabled
 * pages and show a toast when none are enabled: mode 0 saves them as a project for editing, and
 * mode 1 exports them. Mode 2 disables all pages, mode 3 requests all-files access, and any other
 * mode enables all pages.
 */
package app.scan.prepare

import android.view.View
import android.widget.Toast
import app.scan.callback.InputDialog
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity

class PrepareScanClickListener(val activity: PrepareScanActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = this.activity
        when (mode) {
            0 -> {
                val pages = activity.pages
                val selected = ArrayList(pages.filter { it.enable })
                if (selected.isEmpty()) {
                    Toast.makeText(activity, 2131886400, Toast.LENGTH_SHORT).show()
                } else if (activity.isSegmenting) {
                    activity.pendingAction = 102
                    val message = activity.getString(2131886586)
                    activity.showLoading(message)
                } else {
                    activity.showDefaultLoading()
                    activity.loadAdAsync("prepare_project", SaveProjectAndEditTask(activity, selected, pages))
                }
            }
            1 -> {
                val pages = activity.pages
                val selected = pages.filter { it.enable }
                if (selected.isEmpty()) {
                    Toast.makeText(activity, 2131886400, Toast.LENGTH_SHORT).show()
                } else {
                    val list = ArrayList(selected)
                    // With no result path yet, the user is asked for a name, prefilled from the
                    // footer text or, when that is empty, from its hint. Otherwise savePdf runs at
                    // once with no name.
                    if (activity.resultPath.length == 0) {
                        val text = activity.binding.footerView.text
                        val name = (if (text != null && text.length != 0)
                            activity.binding.footerView.text
                        else
                            activity.binding.footerView.hint).toString()
                        InputDialog(activity, name, 2131886135, ExportNameCallback(activity, list)).show()
                    } else {
                        activity.savePdf(list, null)
                    }
                }
            }
            2 -> activity.setAllEnabled(false)
            3 -> activity.requestAllFilesAccess()
            else -> activity.setAllEnabled(true)
        }
    }
}
