/*
 * Handles three PageEditorActivity buttons by action. Action 0 exports, asking for a file name
 * first while statusText is empty. Action 1 steps to the previous page. Any other value steps to
 * the next page or, on the last page, shows a dialog whose positive button goes to
 * ToolbarClickListener action 1. Both paging actions then enable imageButton2 only when the
 * activity is not on its first page.
 */
package app.scan.callback

import android.util.Log
import android.view.View
import com.rendanex.base.AlertBuilder
import com.rendanex.pdfscanner.databinding.ActivityPageEditorBinding
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import java.io.File

class PageEditorClickListener(
    val activity: PageEditorActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                if (activity.statusText.isEmpty()) {
                    Log.d("PageEditorActivity", "askFileName: ")

                    // Inside this branch statusText is empty, so the name comes from
                    // projectStore's default PDF name.
                    var name: String = if (activity.statusText.length == 0) {
                        activity.projectStore!!.getDefaultPdfName()
                    } else {
                        val file = File(this.activity.statusText)
                        file.getName()
                    }

                    InputDialog(
                        this.activity,
                        name,
                        2131886135,
                        ExportCallback(this.activity)
                    ).show()
                } else {
                    // When a path is already set, export runs without asking for a name.
                    this.activity.saveAndExport()
                }
            }
            1 -> {
                if (!activity.isFirstPage) {
                    val position =
                        (activity.binding as ActivityPageEditorBinding).pager.currentItem - 1
                    activity.handlePageClick(position)
                }

                val binding = activity.binding as ActivityPageEditorBinding
                binding.imageButton2.setEnabled(!activity.isFirstPage)
            }
            else -> {
            // The last index is pages.size - 1: with 3 pages and current item 2 there is no next
            // page, so the dialog is shown instead.
            if ((this.activity.binding as ActivityPageEditorBinding).pager.getCurrentItem() < this.activity.pages.size - 1) {
                val position = (this.activity.binding as ActivityPageEditorBinding).pager.getCurrentItem() + 1
                this.activity.handlePageClick(position)
            } else {
                val builder = AlertBuilder(this.activity)
                builder.setMessage(2131886548)
                builder.setTitle(2131886387)
                builder.setPositiveButton(
                    2131886163,
                    ToolbarClickListener(this.activity, 1)
                )
                builder.setNegativeButton(android.R.string.cancel, null)
                builder.create().show()
            }
                (activity.binding as ActivityPageEditorBinding).imageButton2.isEnabled = !activity.isFirstPage
            }
        }
    }
}
