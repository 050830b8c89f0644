package transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

/** Page swipe animation for a ViewPager2: neighbour pages shrink and fade; [marginDp] is the gap between pages. */
class PageTransformer(val marginDp: Int) : ViewPager2.PageTransformer {
  override fun transformPage(page: View, position: Float) {
    if (position < -1f || position > 1f) {
      page.alpha = 0f
      return
    }
    val scale = max(MIN_SCALE, 1f - abs(position) * (1f - MIN_SCALE))
    val margin = marginDp * page.resources.displayMetrics.density
    page.translationX = -position * margin
    page.scaleX = scale
    page.scaleY = scale
    page.alpha = MIN_ALPHA + (scale - MIN_SCALE) / (1f - MIN_SCALE) * (1f - MIN_ALPHA)
  }

  companion object {
    private const val MIN_SCALE = 0.85f
    private const val MIN_ALPHA = 0.5f
  }
}
