/*
 * Builds its view in code: a centred vertical layout holding a five-star bar that steps in whole
 * stars. Only ratings set by the user reach onRated. onRated opens the store or asks for feedback,
 * and it finishes the host activity only after opening the store.
 */
package rating

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.fragment.app.Fragment

/**
 * Star-rating content of the rate module. Four or five stars open the app's store page; fewer
 * stars ask the host (a RateCallback) to send feedback instead.
 */
class RateContentFragment : Fragment() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val context = requireContext()
    val layout = LinearLayout(context)
    layout.orientation = LinearLayout.VERTICAL
    layout.gravity = Gravity.CENTER
    val ratingBar = RatingBar(context)
    ratingBar.numStars = 5
    ratingBar.stepSize = 1f
    // Only changes made by the user count; setting the rating in code triggers nothing.
    ratingBar.setOnRatingBarChangeListener { _, rating, fromUser -> if (fromUser) onRated(rating) }
    layout.addView(ratingBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    return layout
  }

  fun onRated(rating: Float) {
    // Once the fragment is detached there is no activity, and the rating is ignored.
    val host = activity ?: return
    // With whole-star steps, 4 or 5 opens the store and 1 to 3 asks for feedback. A host that is
    // not a RateCallback gets nothing.
    if (rating >= 4f) {
      val pkg = host.packageName
      try {
        // The market scheme needs an installed store app to handle it. Without one,
        // ActivityNotFoundException sends the same package id to the web page instead.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
      } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")))
      }
      host.finish()
    } else {
      (host as? RateCallback)?.sendFeedbackEmail()
    }
  }
}
