package app.sticker

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

/**
 * Text laid out inside [textRect] of a speech-bubble [drawable]. The text shrinks until it fits the rect.
 */
class TextSticker(resources: Resources, val drawable: Drawable, val textRect: Rect) : PartSticker() {
    var text: String? = null
    val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    /** Letter spacing in em, as TextPaint takes it. */
    var spacing = 0f
    /** Extra line spacing in pixels. */
    var lineSpacing = 0f
    var alignment: Layout.Alignment = Layout.Alignment.ALIGN_CENTER
    private val maxTextSize = 32f * resources.displayMetrics.scaledDensity
    private val minTextSize = 6f * resources.displayMetrics.scaledDensity
    private var layout: StaticLayout? = null

    override val width: Int get() = drawable.intrinsicWidth.coerceAtLeast(1)
    override val height: Int get() = drawable.intrinsicHeight.coerceAtLeast(1)

    /** First layout of a new sticker: starts from the largest text size. */
    fun prepare() {
        textPaint.textSize = maxTextSize
        resizeText()
    }

    /** Lays the text out again after a change of text or style, shrinking it until it fits. */
    fun resizeText() {
        val value = text ?: ""
        val availableWidth = textRect.width().coerceAtLeast(1)
        var size = maxTextSize
        textPaint.letterSpacing = spacing
        var result: StaticLayout
        while (true) {
            textPaint.textSize = size
            result = StaticLayout.Builder.obtain(value, 0, value.length, textPaint, availableWidth)
                .setAlignment(alignment)
                .setLineSpacing(lineSpacing, 1f)
                .setIncludePad(true)
                .build()
            if (result.height <= textRect.height() || size <= minTextSize) break
            size = (size - 2f).coerceAtLeast(minTextSize)
        }
        layout = result
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        val current = layout
        if (current != null) {
            canvas.translate(textRect.left.toFloat(), textRect.exactCenterY() - current.height / 2f)
            current.draw(canvas)
        }
        canvas.restore()
    }
}
