/*
 * Image view whose onMeasure hands both specs straight to AppCompatImageView, so it measures like
 * its parent class.
 */
package com.rendanex.pdfscanner.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RatioImageView(
  context: Context, attributeSet: AttributeSet?
): AppCompatImageView(context, attributeSet) {

  override fun onMeasure(width: Int, height: Int) {
    super.onMeasure(width, height)
  }
}
