/*
 * FrameLayout that, with a non-zero aspectRatio, measures itself to the largest box of that
 * width/height ratio inside its specs.
 */
package com.rendanex.pdfscanner.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import attrs.StyleableAttrs

class RatioFrame(
  context: Context, attributeSet: AttributeSet?
): FrameLayout(context, attributeSet) {
  var aspectRatio: Float = 0F

  /** Other name of [aspectRatio]; setting it measures the frame again. */
  var ratio: Float
    get() = aspectRatio
    set(value) {
      aspectRatio = value
      requestLayout()
    }

  init {
    val typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.ratioFrame)

    // Read from attribute index 0; it is 0 when unset, which keeps normal FrameLayout measuring.
    aspectRatio = typedArray.getFloat(0, 0F)

    typedArray.recycle()
  }

  override fun onMeasure(widthSpec: Int, heightSpec: Int) {
    if (aspectRatio == 0F) {
      super.onMeasure(widthSpec, heightSpec)
      return
    }

    var newWidth = MeasureSpec.getSize(widthSpec)
    var newHeight = MeasureSpec.getSize(heightSpec)

    // This is the height the full width would give. 1000 x 1000 with ratio 2 gives 500, so the
    // height becomes 500. 1000 x 2000 with ratio 0.5 gives 2000, which is not smaller, so the
    // width becomes 2000 * 0.5 = 1000.
    val frameRatio = newWidth / aspectRatio

    if (frameRatio < newHeight) {
      newHeight = Math.round(frameRatio)
    } else {
      val newWidthThing = newHeight * aspectRatio
      newWidth = Math.round(newWidthThing)
    }

    super.onMeasure(
        MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY)
    )
  }
}
