package com.rendanex.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Equal gaps of [spacing] px between the items of a list; [orientation] 0 = horizontal, 1 = vertical. */
class SpaceItemDecoration(private val spacing: Int, private val orientation: Int) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    if (parent.getChildAdapterPosition(view) == 0) return
    if (orientation == 0) outRect.left = spacing else outRect.top = spacing
  }
}
