package app.scan.callback

import android.util.Log
import com.rendanex.pdfscanner.model.ScanPart
import com.rendanex.pdfscanner.ui.scan.ScannerActivity

/**
 * Failure path of segmentation.
 */
class SegmentErrorHandler(val error: Exception, val activity: ScannerActivity, val part: ScanPart) :
    i3.e_2 {
    override fun d(it: Exception) {
        Log.d("onResult", "runSegment error" + this.error)
        // Clears the segmenting flag before handing the part to onPartSegmented.
        this.activity.isSegmenting = false
        ScannerActivity.onPartSegmented(this.activity, this.part)
    }
}
