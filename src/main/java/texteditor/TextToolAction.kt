package texteditor

import app.texteditor.TextFragment
import com.rendanex.base.CropCallback
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity

/** Once the open editor tool has collapsed, the screenshot editor shows the text tool. */
class TextToolAction(val activity: ScreenshotEditorActivity) : CropCallback {
  override fun onSuccess() {
    activity.setToolsVisible(false)
    activity.showFragment(TextFragment())
  }
}
