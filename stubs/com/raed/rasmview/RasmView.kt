// Stand-in for RasmView (com.raedapps:rasmview, not served): a drawing view over one bitmap. It draws with
// the app's own copies of the library's parts: the editor state app.editor.ImageEditor (brush, colour,
// layers), the brush settings app.scan.brush.BrushConfig and the undo history of app.dispatch3.TaskDispatcher,
// whose entries are app.editor.draw.BitmapOverlay.
package com.raed.rasmview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.editor.ImageEditor
import app.editor.draw.BitmapOverlay
import app.scan.brush.BitmapBrush
import app.scan.brush.TouchEvent

class RasmView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val rasmContext = ImageEditor()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val inverse = Matrix()
    private var before: Bitmap? = null
    private val strokeBounds = RectF()
    private val last = TouchEvent()
    private val current = TouchEvent()
    private var fittedFor: Bitmap? = null

    /** Fits the image into the view, centred. */
    fun resetTransformation() {
        val image = rasmContext.holder?.first as Bitmap? ?: return
        if (width == 0 || height == 0) return
        rasmContext.matrix.setRectToRect(
            RectF(0f, 0f, image.width.toFloat(), image.height.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        fittedFor = image
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetTransformation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val image = rasmContext.holder?.first as Bitmap? ?: return
        if (fittedFor !== image) resetTransformation()
        canvas.drawBitmap(image, rasmContext.matrix, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val image = rasmContext.holder?.first as Bitmap? ?: return false
        rasmContext.matrix.invert(inverse)
        val point = floatArrayOf(event.x, event.y)
        inverse.mapPoints(point)
        current.x = point[0]
        current.y = point[1]
        current.p = event.pressure
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                before = image.copy(Bitmap.Config.ARGB_8888, false)
                strokeBounds.set(current.x, current.y, current.x, current.y)
                stamp(image, current.x, current.y)
                last.copyFrom(current)
            }
            MotionEvent.ACTION_MOVE -> {
                val size = rasmContext.brush.sampleSize
                val step = maxOf(1f, size * maxOf(rasmContext.brush.spacing, 0.05f))
                val distance = last.distanceTo(current)
                var travelled = step
                while (travelled <= distance) {
                    val t = travelled / distance
                    stamp(image, last.x + (current.x - last.x) * t, last.y + (current.y - last.y) * t)
                    travelled += step
                }
                if (distance >= step) last.copyFrom(current)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> finishStroke(image)
        }
        invalidate()
        return true
    }

    /** Draws one brush stamp centred on (x, y) of the image. */
    private fun stamp(image: Bitmap, x: Float, y: Float) {
        val brush = rasmContext.brush
        val size = brush.sampleSize.toFloat()
        val canvas = Canvas(image)
        paint.alpha = (brush.alpha * 255).toInt().coerceIn(1, 255)
        val shape = brush.shape
        if (shape is BitmapBrush) {
            paint.colorFilter = PorterDuffColorFilter(rasmContext.color, PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(shape.bitmap, null, RectF(x - size / 2, y - size / 2, x + size / 2, y + size / 2), paint)
            paint.colorFilter = null
        } else {
            val alpha = paint.alpha
            paint.color = rasmContext.color
            paint.alpha = alpha
            canvas.drawCircle(x, y, size / 2, paint)
        }
        paint.alpha = 255
        strokeBounds.union(x - size, y - size, x + size, y + size)
    }

    /** Puts the pixels the stroke covered, as they were before it, on the undo stack. */
    private fun finishStroke(image: Bitmap) {
        val old = before ?: return
        before = null
        val dst = Rect()
        strokeBounds.roundOut(dst)
        if (!dst.intersect(0, 0, image.width, image.height)) return
        val crop = Bitmap.createBitmap(old, dst.left, dst.top, dst.width(), dst.height())
        val state = rasmContext.tool
        state.history.push(state.history.undoStack, BitmapOverlay(crop, Rect(0, 0, crop.width, crop.height), Rect(dst)))
        state.history.redoStack.clear()
        state.notifyChanged()
    }
}
