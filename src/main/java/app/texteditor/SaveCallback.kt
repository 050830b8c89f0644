package app.texteditor

import com.rendanex.base.CropCallback
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity

/** Once the open tool has written its edit into the host's bitmap, saves that bitmap to the gallery. */
class SaveCallback(val activity: ScreenshotEditorActivity) : CropCallback {
    override fun onSuccess() {
        activity.loadAdAsync("saveToGallery", ScreenshotTask(activity, activity.bitmap, 1))
    }
}
