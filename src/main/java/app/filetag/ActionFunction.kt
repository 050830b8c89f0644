package app.filetag

import com.rendanex.base.BaseFragment
import app.filter.PagePreviewFragment
import org.opencv.imgproc.Imgproc

/**
 * Mode 0 retries HomeCallbacks fragments, 1 flags pages for reload, and any other mode compares
 * two contours by Imgproc.g.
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
                if (!page.n0()) {
                    // Flagged only when n0() is false.
                    page.needsReload = true
                }
                return Unit
            }

            else -> {
                val contour = index as j8.c_2
                // Arguments are compared in reverse order, so sorting with this puts larger
                // Imgproc.g values first.
                return java.lang.Double.compare(Imgproc.g(fragment as j8.c_2), Imgproc.g(contour))
            }
        }
    }
}
