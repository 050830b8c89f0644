package callbacks

import android.app.Activity
import app.texteditor.DrawFragment
import com.rendanex.base.CropCallback
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity

/**
 * Kind 5: once the open editor tool has collapsed, the screenshot editor shows the draw tool.
 * Kind 7 (and any other): the step after the back ad, which closes the screen.
 */
class ActionCallback(val kind: Int, val activity: Activity) : Runnable, CropCallback {
  override fun run() {
    activity.finish()
  }

  override fun onSuccess() {
    if (kind == 5) {
      val editor = activity as ScreenshotEditorActivity
      editor.setToolsVisible(true)
      editor.showFragment(DrawFragment())
    } else {
      run()
    }
  }
}
