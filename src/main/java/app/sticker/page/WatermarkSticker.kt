package app.sticker.page

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.sticker.PartSticker

/**
 * The watermark over a whole page of pageW x pageH: the text square [bitmap] repeated in a grid across the
 * page. It cannot be moved.
 */
class WatermarkSticker(context: Context, val bitmap: Bitmap, val pageW: Int, val pageH: Int) : PartSticker() {
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    init {
        tag = "watermark"
        isFixed = true
        isRotatable = false
        isScalable = false
    }

    override val width: Int get() = pageW.coerceAtLeast(1)
    override val height: Int get() = pageH.coerceAtLeast(1)

    override fun draw(canvas: Canvas) {
        val step = bitmap.width.coerceAtLeast(1)
        canvas.save()
        canvas.concat(matrix)
        canvas.clipRect(0, 0, width, height)
        // Tiles start half a tile in, so a page narrower than two tiles still shows one in its centre.
        val startX = ((width % step) - step) / 2f
        val startY = ((height % step) - step) / 2f
        var y = startY
        while (y < height) {
            var x = startX
            while (x < width) {
                canvas.drawBitmap(bitmap, x, y, paint)
                x += step
            }
            y += step
        }
        canvas.restore()
    }
}
