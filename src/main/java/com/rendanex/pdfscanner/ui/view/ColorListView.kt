/*
 * Horizontal RecyclerView of GraColor swatches with a selection flag on each entry. The colors
 * list is handed to ColorPaletteAdapter by reference, so every method edits it in place and then
 * sends the matching notify call. selectByName and selectByColor clear the old flags, set the
 * matching ones and scroll to them.
 */
package com.rendanex.pdfscanner.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.TaskDispatcher
import attrs.StyleableAttrs
import com.rendanex.pdfscanner.model.GraColor
import palette.ColorPaletteAdapter
import palette.ColorSelectListener
import palette.DragHelper
import transform.RecyclerScrollObserver

class ColorListView(
  context: Context, attrs: AttributeSet?
): RecyclerView(context, attrs, 0) {
  /**
   * Declared before init, so it already exists when init gives it to the adapter.
   */
  val colors = ArrayList<GraColor>()
  var listener: ColorSelectListener? = null

  init {
    val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.colorListView)

    // Item sizes come from attribute indexes 1 and 0, each 50 px when unset.
    val itemWidth = typedArray.getDimensionPixelSize(1, 50)
    val itemHeight = typedArray.getDimensionPixelSize(0, 50)

    typedArray.recycle()

    ColorPaletteAdapter(context).apply {
      this.items = colors
      this.itemWidth = itemWidth
      this.itemHeight = itemHeight

      this@ColorListView.adapter = this
    }

    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    RecyclerScrollObserver.attach(this).setListener(TaskDispatcher(14, this))
  }

  val dragHelper = DragHelper(context, 0)

  fun addTransparentColor() {
    // Inserts the transparent entry at position 0 only when the list is empty or its first item
    // does not report isNone().
    if (colors.isEmpty() || !colors[0].isNone()) {
      colors.add(0, GraColor("TRANSPARENT", arrayListOf(Color.TRANSPARENT)))
      adapter?.notifyItemRangeInserted(0, 1)
    }
  }

  fun setColors(list: List<GraColor>) {
    colors.clear()
    colors.addAll(list)

    adapter?.notifyDataSetChanged()
    startLayoutAnimation()
  }


  /**
   * The first selected color decides, by equality with GraColor.transparent(). With nothing
   * selected, the result is true.
   */
  val isTransparentSelected: Boolean get() {
    for (color in colors) {
      if (color.isSelected ) {
        return color == GraColor.transparent()
      }
    }

    return true
  }


  fun selectByName(name: String) {
    // If several entries match, all of them end up selected and the scroll targets the last one.
    for ((index, color) in colors.withIndex()) {
      if (color.isSelected) {
        color.isSelected = false
        adapter?.notifyItemChanged(index)
      }

      if (color.name == name) {
        color.isSelected = true
        adapter?.notifyItemChanged(index)
        smoothScrollToPosition(index)
      }
    }
  }

  fun selectByColor(color1: Int) {
    Log.d("TAG", ": $color1")
    for ((index,color) in colors.withIndex()) {
      Log.d("TAG", ":>> $color")
      if (color.isSelected) {
        color.isSelected = false
        adapter?.notifyItemChanged(index)
      }

      if (color.soldColor() == color1) {
        color.isSelected = true
        adapter?.notifyItemChanged(index)
        smoothScrollToPosition(index)
      }
    }
  }

}
