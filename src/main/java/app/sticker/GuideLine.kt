package app.sticker

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path

/** A guide drawn over the page while a sticker is dragged; centre lines are dashed. */
class GuideLine(color: Int) {
    var isCenterLine = false
    var path = Path()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    fun draw(canvas: Canvas) {
        paint.pathEffect = if (isCenterLine) DashPathEffect(floatArrayOf(10f, 10f), 0f) else null
        canvas.drawPath(path, paint)
    }
}
