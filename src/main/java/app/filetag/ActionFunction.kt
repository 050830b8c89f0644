package app.filetag

import com.rendanex.base.BaseFragment
import app.filter.PagePreviewFragment
import org.opencv.imgproc.Imgproc

/**
 * Mode 0 retries HomeCallbacks fragments, 1 flags pages for reload, and any other mode compares
 * two contours by area.
 */
class ActionFunction(val mode: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(index: Any?, fragment: Any?): Any? {
        when (mode) {
            0 -> {
                index as Int
                val frm = fragment as BaseFragment<*, *>
                if (frm is HomeCallbacks) {
                    frm.onRetry()
                }
                return Unit
            }

            1 -> {
                index as Int
                val page = fragment as PagePreviewFragment
                if (!page.isResumed) {
                    // Flagged only when the page is not resumed.
                    page.pendingReload = true
                }
                return Unit
            }

            else -> {
                val contour = index as org.opencv.core.MatOfPoint
                // Arguments are compared in reverse order, so sorting with this puts larger
                // contour areas first.
                return java.lang.Double.compare(Imgproc.contourArea(fragment as org.opencv.core.MatOfPoint), Imgproc.contourArea(contour))
            }
        }
    }
}
