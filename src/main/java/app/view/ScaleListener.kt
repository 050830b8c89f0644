/*
 * Forwards pinch-scale gestures to a target chosen by mode. Mode 0 stores the gesture's factor and
 * focus in a ZoomState, and any other mode zooms a ChartView viewport. onScaleBegin always returns
 * true, so the detector goes on to call onScale.
 */
package app.view

import android.view.ScaleGestureDetector
import chart.ChartView
import kotlin.math.max

class ScaleListener(val mode: Int, val target: Any) : ScaleGestureDetector.OnScaleGestureListener {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        when (mode) {
            0 -> { // ZoomState scale
                // Mode 0 needs a ZoomState target; any other type throws ClassCastException.
                val fragment = target as ZoomState
                fragment.run {
                    // zoom is raised to at least 20 before the factor is stored: 5 becomes 20, and
                    // 35 stays 35.
                    zoom = max(zoom, 20)
                    scaleFactor = detector.scaleFactor
                    focusPoint.set(detector.focusX, detector.focusY)
                }
                return true
            }
            else -> { // ChartView scale
                val scale = detector.scaleFactor
                // A NaN or infinite factor returns false, so the detector treats the event as
                // unhandled and never passes it to the viewport.
                if (scale.isNaN() || scale.isInfinite()) return false
                // A negative factor skips the zoom but still reports the event as handled.
                if (scale >= 0) {
                    val chartView = target as ChartView
                    chartView.viewport.zoom(scale, detector.focusX, detector.focusY)
                }
                return true
            }
        }
    }


    private fun handleScale(detector: ScaleGestureDetector) {
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = true

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // Do nothing
    }
}
