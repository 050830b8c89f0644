/*
 * Measures the image view with its width spec used for both dimensions, so its height follows its
 * width and it comes out square.
 */
package com.rendanex.pdfscanner.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class SquareImageView(context:Context, attrs: AttributeSet?):AppCompatImageView(context,attrs){
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
