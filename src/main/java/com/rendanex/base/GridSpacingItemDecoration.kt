/*
 * RecyclerView decoration that spaces grid cells by adapter position. The first row gets no top
 * offset and later rows get spacing; the first column has no left inset, the last no right inset.
 */
package com.rendanex.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration // constructor
(private val spacing: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {
  // Kept between calls: a first-column item sets it and the next call reads it, so the result
  // depends on the order items are measured.
  private var isFirstColumn = false
  override fun getItemOffsets(
    outRect: Rect, view: View, parent: RecyclerView,
    state: RecyclerView.State
  ) {
    val totalSpacing = (spanCount - 1) * spacing
    val itemWidth = ((parent.width - totalSpacing) / spanCount.toFloat()).toInt()

    // For width 1000, span 3, spacing 30: itemWidth 313 and this is 20, so the columns get insets
    // 0+20, 10+10 and 20+0, each losing 20.
    val itemWidth2 = parent.width / spanCount - itemWidth
    val spanIndex = parent.getChildAdapterPosition(view)

    if (spanIndex < spanCount) {
      outRect.top = 0
    } else {
      outRect.top = spacing
    }

    if (spanIndex % spanCount == 0) {
      outRect.left = 0
      outRect.right = itemWidth2
      isFirstColumn = true
    } else if ((spanIndex + 1) % spanCount == 0) {
      isFirstColumn = false
      outRect.right = 0
      outRect.left = itemWidth2
    } else if (isFirstColumn) {
      isFirstColumn = false
      outRect.left = spacing - itemWidth2
      outRect.right = if ((spanIndex + 2) % spanCount == 0) spacing - itemWidth2 else spacing / 2
    } else if ((spanIndex + 2) % spanCount == 0) {
      isFirstColumn = false
      outRect.left = spacing / 2
      outRect.right = spacing - itemWidth2
    } else {
      isFirstColumn = false
      outRect.right = spacing / 2
      outRect.left = spacing / 2
    }
    outRect.bottom = 0
  }
}
