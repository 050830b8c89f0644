/*
 * Serves a PageEditorActivity as both a page-list click listener and an activity-result callback,
 * with index choosing which result it handles. Clicking a selected page asks for confirmation and
 * hands the switch to a PageSwitchListener. Clicking any other page switches at once and refreshes
 * the back button. Result 0 swaps the image of the current preview's selected part; any other
 * index stores a returned path as the activity's status text.
 */
package app.scan.callback

import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import transform.OnItemClickListener
import com.rendanex.base.AlertBuilder
import com.rendanex.pdfscanner.databinding.ActivityPageEditorBinding
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import java.io.File

class PageEditorCallback(
    val activity: PageEditorActivity,
    val index: Int,
) : ActivityResultCallback<ActivityResult>, OnItemClickListener {
    override fun onItemClick(position: Int, view: View) {
        // The !! throws if the pages list holds null at that position.
        if (activity.pages[position]!!.isSelect) {
            val builder = AlertBuilder(this.activity)
            builder.setTitle(2131886371)
            builder.setNegativeButton(2131886124, null)
            builder.setPositiveButton(
                android.R.string.ok,
                PageSwitchListener(this.activity, position)
            )
            builder.create().show()
        } else {
            activity.handlePageClick(position)

            val binding = activity.binding as ActivityPageEditorBinding
            binding.imageButton2.setEnabled(!activity.isFirstPage)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (index) {
            0 -> {
                // -1 is Activity.RESULT_OK; canceled results or a missing extra leave the part
                // untouched.
                if (result.resultCode == -1) {
                    val newPath = result.data?.getStringExtra("arg_result_uri")
                    if (newPath != null) {
                        Log.d("PageEditorActivity", "replaceCurrentPart: ")
                        val previewFrag = this.activity.currentPagePreview
                        if (previewFrag != null) {
                            val part = previewFrag.selectedPart
                            // The old uri is read before updateOriginPath so that loadPart
                            // receives what the part showed before.
                            val oldUri = part.currentUri()
                            part.updateOriginPath(newPath)
                            part.points.clear()
                            val mask: File? =
                                if (previewFrag.projectInfo != null) previewFrag.projectInfo!!
                                    .getMaskFile(newPath) else null
                            // A mask is used only if the project has one for the new path and the
                            // file is non-empty; otherwise maskPath keeps its previous value.
                            if (mask != null && mask.exists() && mask.length() > 0.toLong()) {
                                part.maskPath = mask.getPath()
                            }

                            previewFrag.loadPart(part, oldUri)
                        }
                    }
                }
            }
            else -> {
                if (result.resultCode == -1) {
                    val newPath = result.data?.getStringExtra("arg_result_path")
                    if (newPath != null) {
                        activity.statusText = newPath
                    }
                }
            }
        }
    }
}
