package app.anim

import android.animation.Animator
import android.view.View

/** Makes [view] visible when its fade-in starts; [target] is the animated view. */
class ViewFadeListener(val view: View, val target: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
