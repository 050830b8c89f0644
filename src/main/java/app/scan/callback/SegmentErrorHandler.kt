package app.scan.callback

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.rendanex.pdfscanner.model.ScanPart
import com.rendanex.pdfscanner.ui.scan.ScannerActivity

/**
 * Failure path of segmentation.
 */
class SegmentErrorHandler(val error: Exception?, val activity: ScannerActivity, val part: ScanPart) :
    OnFailureListener {
    override fun onFailure(it: Exception) {
        Log.d("onResult", "runSegment error" + it)
        // Clears the segmenting flag before handing the part to onPartSegmented and moving on.
        this.activity.segmenting = false
        ScannerActivity.onPartSegmented(this.activity, this.part)
        // The queue goes on with the next part, as after a success.
        ScannerActivity.segmentNextPart(this.activity)
    }
}
