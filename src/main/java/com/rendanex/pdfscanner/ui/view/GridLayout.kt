/*
 * ViewGroup that places its children row by row in a fixed grid of equal cells, with the spacing
 * split between neighbours.
 */
package com.rendanex.pdfscanner.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import attrs.StyleableAttrs

class GridLayout(
  context: Context, attrs: AttributeSet?
): ViewGroup(context, attrs, 0) {
  private var columns = 2
  private var rows = 2
  private val spacing: Int

  init {
    val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.gridLayout)

    // Attribute index 2 is the spacing, 0 the columns and 1 the rows; both counts default to 2.
    spacing = typedArray.getDimensionPixelSize(2, 0)
    columns = typedArray.getInteger(0, 2)
    rows = typedArray.getInteger(1, 2)

    typedArray.recycle()
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    val cellWidth = (width - paddingLeft - paddingRight) / columns
    val cellHeight = (height - paddingTop - paddingBottom) / rows

    var rowIndex = 0
    var columnIndex = 0

    repeat(childCount) { index ->
      val leftMargin = columnIndex * spacing / columns
      val topMargin = rowIndex * spacing / rows

      getChildAt(index).apply {
        val left = paddingLeft + columnIndex * cellWidth
        val top = paddingTop + rowIndex * cellHeight

        layout(
            left + leftMargin,
            top + topMargin,
            left + cellWidth - (columns - 1) * spacing / columns + leftMargin,
            top + cellHeight - (rows - 1) * spacing / rows + topMargin
        )
      }

      if(++columnIndex == columns) {
        rowIndex++
        columnIndex = 0
      }
    }
  }

}
