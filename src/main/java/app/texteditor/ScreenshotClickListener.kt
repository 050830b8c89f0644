/*
 * Click listener for the screenshot editor's toolbar. Codes 0 and 1 forward undo and redo to the
 * current editor fragment, code 2 saves, and any other code shares. Save and share go through the
 * editor fragment's setParentFragment when that fragment is added. Otherwise a ScreenshotTask
 * writes the host's bitmap directly.
 */
package app.texteditor

import android.view.View
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity

class ScreenshotClickListener(
    val activity: ScreenshotEditorActivity,
    val listener: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(listener) {
            0 -> activity.editorFragment?.onUndo()
            1 -> activity.editorFragment?.onRedo()
            2 -> {
                activity.editorFragment?.run {
                    // When the fragment is added, the save goes through setParentFragment,
                    // and the direct save below is skipped.
                    if (isAdded) {
                        setParentFragment(SaveCallback(this@ScreenshotClickListener.activity))
                        return
                    }
                }

                activity.apply {
                    // The bitmap is read at click time and passed to the task as its data.
                    val bitmap = bitmap
                    loadAdAsync("saveToGallery", ScreenshotTask(this, bitmap, 1))
                }
            }
            else -> {
                activity.editorFragment?.run {
                    if (isAdded) {
                        setParentFragment(ShareCallback(this@ScreenshotClickListener.activity, 1))
                        return
                    }
                }

                activity.apply {
                    val bitmap = bitmap
                    loadAdAsync("shareScreenshot", ScreenshotTask(this, bitmap, 2))
                }
            }
        }
    }
}
