/*
 * Draws a translucent black overlay across the whole view and cuts a clear rectangle out of it,
 * leaving undimmed only the area where an image would sit under the chosen scale type. The
 * rectangle is recomputed from the view size in onMeasure, again in onLayout, and whenever
 * setScaleType is called, and onDraw only paints the stored result. aspectRatio is public but is
 * read only during those recomputations, so a change to it appears after the next measure, layout
 * or scale type change.
 */
package com.rendanex.pdfscanner.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

class ScaleTypeView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val backgroundPaint = Paint().apply {
        color = Color.BLACK
        alpha = 200
    }

    /**
     * DST_OUT removes destination pixels wherever this paint draws, which is what turns the dimmed
     * area back to clear inside imageRect.
     */
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    private var imageRect = RectF()
    var aspectRatio = 0f
    private var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

    fun setScaleType(scale: ImageView.ScaleType) {
        this.scaleType = scale
        computeImageRect(width.toFloat(), height.toFloat())
        invalidate()
    }

    /**
     * Example: for a 1000x800 view with aspectRatio 1.5, 1000 / 1.5 = 666.7 is under 800, so the
     * rect is 1000 wide and 666.7 high, centred from top 66.7 to bottom 733.3.
     */
    private fun computeImageRect(width: Float, height: Float) {
        when (scaleType) {
            // Center crop makes the rect fill the whole view, so nothing is left dimmed.
            ImageView.ScaleType.CENTER_CROP -> imageRect = RectF(0f, 0f, width, height)
            else -> {
                var imageWidth = width
                var imageHeight = height
                if (aspectRatio == 0f) {
                    imageWidth = height
                    imageHeight = width
                } else {
                    if (width / aspectRatio < height) {
                        imageHeight = width / aspectRatio
                    } else {
                        imageWidth = height * aspectRatio
                    }
                }

                val cx = this.width / 2f
                val cy = this.height/ 2f

                val left = cx - imageWidth / 2f
                val top = cy - imageHeight / 2f
                val right = cx + imageWidth / 2f
                val bottom = cy + imageHeight / 2f
                imageRect = RectF(left, top, right, bottom)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
        canvas.drawRect(
            imageRect, clearPaint
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        computeImageRect(width.toFloat(), height.toFloat())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        computeImageRect(
            MeasureSpec.getSize(widthMeasureSpec).toFloat(),
            MeasureSpec.getSize(heightMeasureSpec).toFloat()
        )
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

}
