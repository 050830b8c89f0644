package app.sticker

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF

/**
 * One item on a StickerView: something drawn through its own matrix. tag names what it shows (a part's uri,
 * a template part's name or "watermark").
 */
abstract class PartSticker {
    var tag: String = ""
    val matrix = Matrix()
    var isFixed = false
    var isRotatable = true
    var isScalable = true
    var isFlippedHorizontally = false

    abstract val width: Int
    abstract val height: Int
    abstract fun draw(canvas: Canvas)

    /** The sticker's own rect before its matrix: 0,0 to width,height. */
    fun bounds(): RectF = RectF(0f, 0f, width.toFloat(), height.toFloat())

    /** Corners in the order left-top, right-top, left-bottom, right-bottom (x, y pairs). */
    fun getBoundPoints(points: FloatArray) {
        val w = width.toFloat()
        val h = height.toFloat()
        if (isFlippedHorizontally) {
            points[0] = w; points[1] = 0f; points[2] = 0f; points[3] = 0f
            points[4] = w; points[5] = h; points[6] = 0f; points[7] = h
        } else {
            points[0] = 0f; points[1] = 0f; points[2] = w; points[3] = 0f
            points[4] = 0f; points[5] = h; points[6] = w; points[7] = h
        }
    }

    fun mappedBoundPoints(): FloatArray {
        val src = FloatArray(8)
        getBoundPoints(src)
        val dst = FloatArray(8)
        matrix.mapPoints(dst, src)
        return dst
    }

    fun mappedBounds(): RectF {
        val rect = RectF()
        matrix.mapRect(rect, bounds())
        return rect
    }

    fun mappedCenter(): PointF {
        val p = floatArrayOf(width / 2f, height / 2f)
        matrix.mapPoints(p)
        return PointF(p[0], p[1])
    }

    /** Whether a point of the view falls on the sticker, checked in the sticker's own coordinates. */
    fun contains(x: Float, y: Float): Boolean {
        val inverse = Matrix()
        if (!matrix.invert(inverse)) return false
        val p = floatArrayOf(x, y)
        inverse.mapPoints(p)
        return bounds().contains(p[0], p[1])
    }

    fun currentScale(): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        val sx = values[Matrix.MSCALE_X]
        val skewY = values[Matrix.MSKEW_Y]
        return Math.sqrt((sx * sx + skewY * skewY).toDouble()).toFloat()
    }

    fun currentAngle(): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        return Math.toDegrees(Math.atan2(-values[Matrix.MSKEW_X].toDouble(), values[Matrix.MSCALE_X].toDouble())).toFloat()
    }
}
