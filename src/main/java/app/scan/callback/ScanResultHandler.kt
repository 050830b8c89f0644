package app.scan.callback

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.ScanPart
import com.rendanex.pdfscanner.ui.scan.ScannerActivity
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.FileCallback
import com.otaliastudios.cameraview.PictureResult
import listener.ItemClickListener
import java.io.File

/**
 * Serves as the page-list click listener, the camera listener and the camera file callback. action 1 makes a
 * capture replace the selected page; any other value appends a new page.
 */
class ScanResultHandler(val action: Int, val activity: ScannerActivity) : CameraListener(), ItemClickListener, FileCallback {

    /**
     * As the camera listener: the picture is written to a new input file of the project, then
     * handed to a file callback that replaces the selected part, or appends one when none is
     * selected.
     */
    override fun onPictureTaken(result: PictureResult) {
        val mode = if (activity.getSelectedPart() != null) 1 else 0
        result.toFile(activity.projectCreator.newInputFile(), ScanResultHandler(mode, activity))
    }

    override fun onItemClick(pos: Int, view: View) {
        // A page still being processed cannot be selected.
        if (activity.parts[pos].isProcessing) {
            Toast.makeText(activity, R.string.processing_please_wait, Toast.LENGTH_SHORT).show()
            return
        }
        // Clears every earlier selection so at most one part is selected, redrawing each row that
        // changes.
        activity.parts.forEachIndexed { idx, part ->
            if (part.isSelect) {
                part.isSelect = false
                activity.binding.listView.adapter?.notifyItemChanged(idx)
            }
        }
        activity.parts[pos].isSelect = true
        activity.binding.listView.adapter?.notifyItemChanged(pos)
        // The badge shows the 1-based page number, so pos 2 shows 3. The trailing add placeholder
        // shows 0.
        if (!activity.parts[pos].isNewPart()) {
            activity.updateSelectionBadge(pos + 1)
        } else {
            activity.updateSelectionBadge(0)
        }
        activity.updatePageLabel()
    }

    override fun onFileReady(file: File?) {
        if (action == 1) {
            activity.binding.progressBar.visibility = View.INVISIBLE
            activity.binding.previewImage.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            // In replace mode a null file is ignored.
            val part = ScanPart((file ?: return).path)
            // Segmentation starts only when none is running, but the page is stored either way.
            if (!activity.segmenting) {
                activity.runSegment(part)
            }
            activity.replaceSelectedPart(part)
            activity.updateSelectionBadge(0)
            activity.selectLastPart()
            activity.updatePageLabel()
        } else {
            activity.binding.progressBar.visibility = View.INVISIBLE
            activity.binding.previewImage.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            // A null file is silently ignored here, as in replace mode.
            file?.let {
                val part = ScanPart(it.path)
                if (!activity.segmenting) {
                    activity.runSegment(part)
                }
                // new page goes before the trailing "add" placeholder
                activity.parts.add(activity.parts.size - 1, part)
                activity.binding.listView.adapter?.notifyItemInserted(
                    activity.parts.size - 2,
                )
                activity.binding.listView.smoothScrollToPosition(activity.parts.size - 1)
                activity.updatePageLabel()
            }
        }
    }
}
