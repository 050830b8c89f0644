package texteditor

import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity

/** The step after the screenshot editor's back ad: close the editor. */
class BackPressAction(val activity: ScreenshotEditorActivity) : Runnable {
  override fun run() {
    activity.finish()
  }
}
