package handlers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.rendanex.pdfscanner.WelcomeActivity

/** At the end of the splash animation, the loading step starts. */
class AnimationEndListener(val activity: WelcomeActivity, val kind: Int) : AnimatorListenerAdapter() {
  override fun onAnimationEnd(animation: Animator) {
    activity.startLoading()
  }
}
