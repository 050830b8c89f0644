/*
 * Draws a drawable through the sticker's matrix, sized by the drawable's intrinsic width and
 * height.
 */
package app.sticker

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable

/** A drawable on the page, e.g. a template's header or footer image. */
open class ImageSticker(name: String, val drawable: Drawable) : PartSticker() {
    private val realBounds = Rect()

    init {
        tag = name
    }

    /**
     * coerceAtLeast(1) gives a drawable that reports -1 or 0 a 1-pixel box, so bounds and hit
     * tests stay non-empty.
     */
    override val width: Int get() = drawable.intrinsicWidth.coerceAtLeast(1)
    override val height: Int get() = drawable.intrinsicHeight.coerceAtLeast(1)

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        realBounds.set(0, 0, width, height)
        drawable.bounds = realBounds
        drawable.draw(canvas)
        canvas.restore()
    }
}
