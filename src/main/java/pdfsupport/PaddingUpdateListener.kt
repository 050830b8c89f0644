package pdfsupport

import android.animation.ValueAnimator
import android.view.View

/** Animates the view's top and bottom padding from 0 to [top] and [bottom] as the animator runs 0..1. */
class PaddingUpdateListener(val view: View, val top: Int, val bottom: Int) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    val fraction = animation.animatedValue as Float
    view.setPadding(0, (top * fraction).toInt(), 0, (bottom * fraction).toInt())
  }
}
