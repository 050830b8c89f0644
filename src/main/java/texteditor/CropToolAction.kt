package texteditor

import app.texteditor.CropFragment
import com.rendanex.base.CropCallback
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity

/** Once the open editor tool has collapsed, the screenshot editor shows the crop tool. */
class CropToolAction(val activity: ScreenshotEditorActivity, val mode: Int) : CropCallback {
  override fun onSuccess() {
    activity.setToolsVisible(false)
    activity.showFragment(CropFragment())
  }
}
