package com.rendanex.pdfscanner.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import attrs.StyleableAttrs

/**
 * Places children row by row into columns × rows equal cells. Defaults are 2 × 2 with no spacing.
 */
class GridLayout(
  context: Context, attrs: AttributeSet?
): ViewGroup(context, attrs, 0) {
  private var columns = 2
  private var rows = 2
  private val spacing: Int

  init {
    val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.gridLayout)

    spacing = typedArray.getDimensionPixelSize(2, 0)
    columns = typedArray.getInteger(0, 2)
    rows = typedArray.getInteger(1, 2)

    typedArray.recycle()
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    // Integer division drops the remainder. For example, 1000 px over 3 columns gives 333 px cells
    // and leaves 1 px unused.
    val cellWidth = (width - paddingLeft - paddingRight) / columns
    val cellHeight = (height - paddingTop - paddingBottom) / rows

    var rowIndex = 0
    var columnIndex = 0

    repeat(childCount) { index ->
      val leftMargin = if (columnIndex == 0 || columnIndex + 1 == columns) 0 else spacing
      val topMargin = if (rowIndex == 0 || rowIndex + 1 == rows) 0 else spacing

      getChildAt(index).apply {
        val left = columnIndex * cellWidth
        val top = rowIndex * cellHeight

        layout(
            left + leftMargin,
            top + topMargin,
            left + cellWidth - leftMargin,
            top + cellHeight - topMargin
        )
      }

      if(++columnIndex == columns) {
        rowIndex++
        columnIndex = 0
      }
    }
  }

}
