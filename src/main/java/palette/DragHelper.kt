package palette

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Smooth scroller of a ColorListView: brings the target position into view. Mode 0 snaps to the nearest edge. */
class DragHelper(context: Context, val mode: Int) : LinearSmoothScroller(context) {
  override fun getHorizontalSnapPreference(): Int = if (mode == 0) SNAP_TO_ANY else SNAP_TO_START
}
