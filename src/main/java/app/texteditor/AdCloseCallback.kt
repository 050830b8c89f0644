package app.texteditor

import android.widget.Toast
import app.action.ActionCallback
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity

/** Runs after the interstitial that follows a saved screenshot: tells the user it was saved. */
class AdCloseCallback(val activity: ScreenshotEditorActivity) : ActionCallback, Runnable {
    override fun finishScreen() = run()

    override fun run() {
        if (!activity.isFinishing) Toast.makeText(activity, R.string.msg_image_saved, Toast.LENGTH_SHORT).show()
    }
}
