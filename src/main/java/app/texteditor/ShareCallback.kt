package app.texteditor

import com.rendanex.base.CropCallback
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity

/** Once the open tool has written its edit into the host's bitmap, shares that bitmap. */
class ShareCallback(val activity: ScreenshotEditorActivity, val kind: Int) : CropCallback {
    override fun onSuccess() {
        activity.loadAdAsync("shareScreenshot", ScreenshotTask(activity, activity.bitmap, 2))
    }
}
