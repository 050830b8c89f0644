package app.scan.prepare

import app.viewer.BaseFileViewerActivity
import com.rendanex.ad.other.OtherProvider
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity

/**
 * target is cast according to kind, so the two must always be passed as a matching pair.
 */
class FailureListener(private val kind: Int, private val target: Any) : i3.e_2 {

    override fun d(data: Exception) {
        when (kind) {
            0 -> {
                val activity = target as PrepareScanActivity
                // The segmenting flag is cleared before moving on, so one failed page does not
                // stall the remaining pages.
                activity.isSegmenting = false
                PrepareScanActivity.segmentNextPage(activity)
            }
            1 -> (target as BaseFileViewerActivity).onLoadError(data)
            2 -> (target as i3.i_2).a(data)
            else -> OtherProvider.onFetchError(target as C7.l_2, data)
        }
    }
}
