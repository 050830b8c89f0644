package com.xiaopo.flying.sticker.doc

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import app.sticker.GuideLine
import app.sticker.PartSticker
import com.xiaopo.flying.sticker.StickerView

/**
 * The page canvas of the document editor: stickers for the page's parts, template pieces and watermark,
 * laid out inside [contentArea], with the template's guide lines drawn over them.
 */
class PageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : StickerView(context, attrs) {
    /** The template's body area in view pixels; parts without a saved place fill it. */
    var contentArea: RectF? = null
    val guides = Guides()

    class Guides {
        var contentBound: RectF? = null
        val lines: MutableMap<String, GuideLine> = LinkedHashMap()
    }

    /** Adds the sticker scaled to fit inside [area], centred, keeping its aspect ratio. */
    fun addStickerInArea(sticker: PartSticker, area: RectF) {
        sticker.matrix.setRectToRect(sticker.bounds(), area, Matrix.ScaleToFit.CENTER)
        stickers.add(sticker)
        listener?.onStickerAdded(sticker)
        invalidate()
    }

    /** Adds the sticker as it is at [index] of the drawing order (clamped to the list). */
    fun addStickerAt(sticker: PartSticker, index: Int) {
        stickers.add(index.coerceIn(0, stickers.size), sticker)
        invalidate()
    }

    fun removeWatermark() {
        stickers.removeAll { it.tag == "watermark" }
        if (handlingSticker?.tag == "watermark") handlingSticker = null
        invalidate()
    }

    fun refresh() {
        requestLayout()
        invalidate()
    }

    /** Old fork names of [contentArea], [guides], [addStickerInArea], [removeWatermark] and [addStickerAt]. */
    var h0: RectF?
        get() = contentArea
        set(value) { contentArea = value }

    val f0: Guides get() = guides

    fun b(sticker: PartSticker, area: RectF) = addStickerInArea(sticker, area)

    fun q() = removeWatermark()

    fun a(sticker: PartSticker, index: Int) = addStickerAt(sticker, index)

    override fun drawStickers(canvas: Canvas) {
        super.drawStickers(canvas)
        if (handlingSticker != null) for (line in guides.lines.values) line.draw(canvas)
    }
}
