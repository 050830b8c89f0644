/*
 * Draws a dark mask over the whole view with a clear rectangle, corner brackets, an optional 3x3
 * grid and, for passport templates, a dashed middle line. updateGuide fits the rectangle to a
 * width/height ratio inside the given size, centres it on the view and builds the bracket path.
 * onMeasure and onLayout call it again with the stored ratio, so the guide follows size changes.
 * onDraw only reads guideRect and guidePath.
 */
package com.rendanex.pdfscanner.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.rendanex.pdfscanner.model.Template

class GuideView : View {

    /**
     * Width over height of the guide; 0 makes updateGuide use the swapped constraints.
     */
    private var ratio = 0f
    var templateType = Template.TYPE_DOC
    var showGrid = false
    private val maskPaint = Paint().apply {
        color = Color.parseColor("#000000")
        alpha = 200
    }
    /**
     * DST_OUT with this opaque paint erases the mask where it is drawn, leaving the guide area
     * see-through.
     */
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
    private val gridPaint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.STROKE
        strokeWidth = 2f
        alpha = 100
    }
    private val borderPaint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.STROKE
        strokeWidth = 10f
    }
    private val dashPaint = Paint().apply {
        color = Color.YELLOW
        style = Paint.Style.STROKE
        strokeWidth = 2f
        pathEffect = DashPathEffect(floatArrayOf(20f, 20f), 0f)
    }
    private var guideRect = RectF()
    private var guidePath: Path? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)


    fun updateGuide(ratio: Float, constraintWidth: Float, constraintHeight: Float) {
        this.ratio = ratio

        val guideWidth: Float
        val guideHeight: Float

        if (ratio == 0f) {
            // Without a ratio the two constraints are used swapped
            guideWidth = constraintHeight
            guideHeight = constraintWidth
        } else {
            // This is the height the full width would need. For example, 1080 wide with ratio 0.75
            // needs 1440, which fits under 1920, so the guide is 1080 x 1440; otherwise the height
            // is the limit.
            val constraintRatio = constraintWidth / ratio
            if (constraintRatio < constraintHeight) {
                guideWidth = constraintWidth
                guideHeight = constraintRatio
            } else {
                guideHeight = constraintHeight
                guideWidth = constraintHeight * ratio
            }
        }

        // The guide is centred on the view's current size, not on the constraints, and inset 20 px
        // per side, so a 1080 x 1440 guide gives a 1040 x 1400 rect.
        val centerX = width / 2f
        val centerY = height / 2f

        val left = centerX - guideWidth / 2f + 20f
        val top = centerY - guideHeight / 2f + 20f
        val right = centerX + guideWidth / 2f - 20f
        val bottom = centerY + guideHeight / 2f - 20f

        guideRect = RectF(left, top, right, bottom)

        val path = Path()
        // Each corner bracket is two 80 px arms meeting at a corner of the rect.
        val sideSize = 80f

        path.apply {
            moveTo(left, top + sideSize)
            lineTo(left, top)
            lineTo(left + sideSize, top)

            moveTo(right - sideSize, top)
            lineTo(right, top)
            lineTo(right, top + sideSize)

            moveTo(left, bottom - sideSize)
            lineTo(left, bottom)
            lineTo(left + sideSize, bottom)

            moveTo(right - sideSize, bottom)
            lineTo(right, bottom)
            lineTo(right, bottom - sideSize)
        }

        guidePath = path
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()

        // The mask fills the view, then the guide rect is cut out of it.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        canvas.drawRect(guideRect, clearPaint)

        if (showGrid) {
            // Two vertical and two horizontal lines at the thirds split the guide into nine cells.
            val cellWidth = guideRect.width() / 3
            val cellHeight = guideRect.height() / 3

            repeat(2) { index ->
                canvas.drawLine(
                        guideRect.left + cellWidth * (index + 1),
                        guideRect.top,
                        guideRect.left + cellWidth * (index + 1),
                        guideRect.bottom,
                        gridPaint
                )
                canvas.drawLine(
                        guideRect.left,
                        guideRect.top + cellHeight * (index + 1),
                        guideRect.right,
                        guideRect.top + cellHeight * (index + 1),
                        gridPaint
                )
            }
        }

        guidePath?.let {
            canvas.drawPath(it, borderPaint)
        }

        // The dashed line marks the vertical middle of the guide, drawn only for passports with a
        // non-empty rect.
        if (templateType == Template.TYPE_PASSPORT && !guideRect.isEmpty) {
            canvas.drawLine(
                    guideRect.left,
                    guideRect.centerY(),
                    guideRect.right,
                    guideRect.centerY(),
                    dashPaint
            )
        }

        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Recomputed with the laid-out size, since the onMeasure call may run before width and
        // height are set.
        updateGuide(ratio, width.toFloat(), height.toFloat())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)

        updateGuide(ratio, measuredWidth.toFloat(), measuredHeight.toFloat())
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
