/*
 * Removes the view from layout, not just from sight, once its hide animation ends; start and
 * repeat events do nothing.
 */
package app.texteditor

import android.view.View
import android.view.animation.Animation

/** Hides [view] when its hide animation ends. */
class DeletePageListener(val view: View, val kind: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
