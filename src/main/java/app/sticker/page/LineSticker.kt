/*
 * Draws a black filled bar the size of area through the sticker's matrix; area's left and top are
 * ignored, and only its size counts.
 */
package app.sticker.page

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.sticker.PartSticker

/** A template rule line: a thin bar filling [area]. */
class LineSticker(name: String) : PartSticker() {
    var area = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }

    init {
        tag = name
    }

    /**
     * toInt truncates, so an area 0.6 high gives 0, which is raised to 1, and the rule still
     * shows.
     */
    override val width: Int get() = area.width().toInt().coerceAtLeast(1)
    override val height: Int get() = area.height().toInt().coerceAtLeast(1)

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        canvas.restore()
    }
}
