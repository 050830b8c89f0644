/*
 * Routes a failure by kind. 0 clears the activity's segmenting flag and moves to the next page, 1
 * reports a viewer load error, 2 fails a TaskCompletionSource, and any other value goes to
 * OtherProvider.onFetchError.
 */
package app.scan.prepare

import app.viewer.BaseFileViewerActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.rendanex.ad.other.OtherProvider
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity

/**
 * target must match the type that kind expects, or the cast throws.
 */
class FailureListener(private val kind: Int, private val target: Any) : OnFailureListener {

    override fun onFailure(data: Exception) {
        when (kind) {
            0 -> {
                val activity = target as PrepareScanActivity
                activity.isSegmenting = false
                PrepareScanActivity.segmentNextPage(activity)
            }
            1 -> (target as BaseFileViewerActivity<*>).onLoadError(data)
            2 -> (target as TaskCompletionSource<*>).setException(data)
            else -> OtherProvider.onFetchError(target as ((Boolean) -> Unit)?, data)
        }
    }
}
