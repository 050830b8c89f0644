package support

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.rendanex.ad.view.OtherView

/** Rounded outline over the view's bounds (given as its layout edges), radius = the view's cornerRadius. */
class CornerOutlineProvider(
  val left: Int, val top: Int, val right: Int, val bottom: Int, val otherView: OtherView
) : ViewOutlineProvider() {
  override fun getOutline(view: View, outline: Outline) {
    outline.setRoundRect(0, 0, right - left, bottom - top, otherView.cornerRadius.toFloat())
  }
}
