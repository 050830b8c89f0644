/*
 * Draws PartStickers over the view's children and edits them by touch. On ACTION_DOWN,
 * onTouchEvent picks a target: a corner icon of the selected sticker if one is hit, otherwise the
 * topmost non-fixed sticker under the finger. It snapshots that sticker's matrix in downMatrix
 * together with the down point. Each later move rebuilds the matrix from that snapshot, either
 * translating it for a drag or handing the event to the icon, and ACTION_UP reports a drag, click
 * or double tap to listener. dispatchDraw paints the stickers after the children, then the
 * selected sticker's frame and icons.
 */
package com.xiaopo.flying.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.sticker.PartSticker
import app.sticker.TextSticker
import sticker.StickerListener
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Holds stickers drawn over its content. A touch selects the top sticker under the finger ([handlingSticker]),
 * a drag moves it, the corner icons of the selected sticker delete, zoom/rotate or flip it. [listener] hears
 * every change.
 */
open class StickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Drawing order: later entries are painted on top, and touch selection searches from the end,
     * so the topmost sticker wins.
     */
    val stickers: MutableList<PartSticker> = ArrayList()
    var handlingSticker: PartSticker? = null
    var listener: StickerListener? = null
    /** Width/height ratio the view keeps when [keepAspectRatio] is set (0 = none). */
    var aspectRatio = 0f
    var keepAspectRatio = false
    /** Scratch buffer for a sticker's bound points. */
    val boundPoints = FloatArray(8)
    private val icons = ArrayList<BitmapStickerIcon>()
    private var currentIcon: BitmapStickerIcon? = null
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        alpha = 160
        strokeWidth = 2f
        style = Paint.Style.STROKE
    }
    /**
     * Sticker matrix at the start of the gesture; drags and zoom/rotate rebuild from it so changes
     * do not accumulate across move events.
     */
    private val downMatrix = Matrix()
    private var downX = 0f
    private var downY = 0f
    private var midPoint = PointF()
    private var oldDistance = 0f
    private var oldRotation = 0f
    /**
     * Set once the finger has travelled more than 8 px from the down point; it decides between a
     * drag and a click on release.
     */
    private var moved = false
    /**
     * Event time of the previous ACTION_UP, used to detect a double tap.
     */
    private var lastUpTime = 0L

    /** The selected sticker, under the fork's old name. */
    var W: PartSticker?
        get() = handlingSticker
        set(value) { handlingSticker = value }

    init {
        setWillNotDraw(false)
    }

    fun setIcons(list: List<BitmapStickerIcon>) {
        icons.clear()
        icons.addAll(list)
        invalidate()
    }

    fun currentTextSticker(): TextSticker? = handlingSticker as? TextSticker

    fun addSticker(sticker: PartSticker): StickerView = addSticker(sticker, 1)

    /** Adds the sticker centred in the view at half the view's size at most, and selects it. */
    fun addSticker(sticker: PartSticker, position: Int): StickerView {
        // Before layout the size is zero and the scale below would be zero, so the add is retried
        // once the view has been laid out.
        if (width == 0 || height == 0) {
            post { addSticker(sticker, position) }
            return this
        }
        // A 400x600 sticker in a 1000x800 view gets min(1.25, 0.667, 1) = 0.667, becomes 267x400
        // and is translated to (367, 200). The 1 keeps small stickers at their own size.
        val scale = minOf(width / 2f / sticker.width, height / 2f / sticker.height, 1f)
        sticker.matrix.reset()
        sticker.matrix.postScale(scale, scale)
        sticker.matrix.postTranslate((width - sticker.width * scale) / 2f, (height - sticker.height * scale) / 2f)
        handlingSticker = sticker
        stickers.add(sticker)
        listener?.onStickerAdded(sticker)
        invalidate()
        return this
    }

    fun removeCurrentSticker(): Boolean {
        val sticker = handlingSticker ?: return false
        stickers.remove(sticker)
        handlingSticker = null
        listener?.onStickerRemoved(sticker)
        invalidate()
        return true
    }

    fun flipCurrentSticker() {
        val sticker = handlingSticker ?: return
        // Mirrors about the sticker's own centre in its local coordinates, so it flips in place;
        // flipping twice restores the matrix.
        sticker.matrix.preScale(-1f, 1f, sticker.width / 2f, sticker.height / 2f)
        sticker.isFlippedHorizontally = !sticker.isFlippedHorizontally
        invalidate()
    }

    fun zoomAndRotateCurrentSticker(event: MotionEvent) {
        val sticker = handlingSticker ?: return
        val distance = hypot(event.x - midPoint.x, event.y - midPoint.y)
        val rotation = angle(midPoint.x, midPoint.y, event.x, event.y)
        // Starting from downMatrix makes the scale and angle relative to the down state: a finger
        // moving from 100 to 150 px from the centre scales by 1.5.
        sticker.matrix.set(downMatrix)
        // A zero start distance would divide by zero, so scaling is skipped when the touch began
        // exactly on the centre.
        if (sticker.isScalable && oldDistance > 0f) {
            val factor = distance / oldDistance
            sticker.matrix.postScale(factor, factor, midPoint.x, midPoint.y)
        }
        if (sticker.isRotatable) sticker.matrix.postRotate(rotation - oldRotation, midPoint.x, midPoint.y)
        invalidate()
    }

    fun onZoomAndRotateDone() {
        val sticker = handlingSticker ?: return
        if (sticker.isScalable) listener?.onStickerResized(sticker)
        if (sticker.isRotatable) listener?.onStickerRotated(sticker)
    }

    /** With [keepAspectRatio], the largest size of [aspectRatio] the parent allows; the children fill it. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        // With ratio 0.75 and a 1080x1200 limit, the height 1440 is too tall, so the size becomes
        // 900x1200.
        if (keepAspectRatio && aspectRatio > 0f && maxWidth > 0 && maxHeight > 0) {
            var w = maxWidth
            var h = (w / aspectRatio).toInt()
            if (h > maxHeight) {
                h = maxHeight
                w = (h * aspectRatio).toInt()
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawStickers(canvas)
    }

    protected open fun drawStickers(canvas: Canvas) {
        for (sticker in stickers) sticker.draw(canvas)
        val selected = handlingSticker ?: return
        // Fixed stickers get neither the frame nor the icons.
        if (selected.isFixed) return
        val p = selected.mappedBoundPoints()
        // Bound points are ordered top-left, top-right, bottom-left, bottom-right as x,y pairs, so
        // the four lines trace the edges.
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint)
        canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint)
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint)
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint)
        for (icon in icons) {
            when (icon.position) {
                BitmapStickerIcon.LEFT_TOP -> { icon.x = p[0]; icon.y = p[1] }
                BitmapStickerIcon.RIGHT_TOP -> { icon.x = p[2]; icon.y = p[3] }
                BitmapStickerIcon.LEFT_BOTTOM -> { icon.x = p[4]; icon.y = p[5] }
                else -> { icon.x = p[6]; icon.y = p[7] }
            }
            icon.draw(canvas)
        }
    }

    /**
     * Every touch is taken from the children, so only this view's onTouchEvent sees gestures.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                moved = false
                // An icon is hit-tested only when a non-fixed sticker is selected; the first icon
                // in list order that contains the point wins.
                currentIcon = handlingSticker?.let { s -> if (s.isFixed) null else icons.firstOrNull { it.contains(event.x, event.y) } }
                val icon = currentIcon
                if (icon != null) {
                    // currentIcon is only non-null when handlingSticker is, so the !! holds.
                    val sticker = handlingSticker!!
                    midPoint = sticker.mappedCenter()
                    downMatrix.set(sticker.matrix)
                    // Baseline distance and angle around the sticker's centre that
                    // zoomAndRotateCurrentSticker compares later moves against.
                    oldDistance = hypot(event.x - midPoint.x, event.y - midPoint.y)
                    oldRotation = angle(midPoint.x, midPoint.y, event.x, event.y)
                    icon.onActionDown(this, event)
                } else {
                    // Touching empty space clears the selection.
                    handlingSticker = stickers.lastOrNull { !it.isFixed && it.contains(event.x, event.y) }
                    handlingSticker?.let {
                        downMatrix.set(it.matrix)
                        listener?.onStickerTouched(it)
                    }
                }
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                // Once set, moved stays true until the next ACTION_DOWN, even if the finger
                // returns.
                if (hypot(event.x - downX, event.y - downY) > 8f) moved = true
                val icon = currentIcon
                if (icon != null) {
                    icon.onActionMove(this, event)
                } else {
                    handlingSticker?.let {
                        it.matrix.set(downMatrix)
                        it.matrix.postTranslate(event.x - downX, event.y - downY)
                        invalidate()
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val icon = currentIcon
                val sticker = handlingSticker
                if (icon != null) {
                    icon.onActionUp(this, event)
                } else if (sticker != null) {
                    if (moved) {
                        listener?.onStickerDragged(sticker)
                    } else {
                        // Two releases within 300 ms count as a double tap, and a click is
                        // reported as well. lastUpTime is updated on every release, including
                        // drags and icon gestures.
                        if (event.eventTime - lastUpTime < 300) listener?.onStickerDoubleTapped(sticker)
                        listener?.onStickerClicked(sticker)
                    }
                }
                lastUpTime = event.eventTime
                currentIcon = null
                invalidate()
            }
        }
        // Claiming every event keeps the rest of the gesture coming to this view.
        return true
    }

    /**
     * Angle of the line from (x1, y1) to (x2, y2) in degrees, in -180..180.
     */
    private fun angle(x1: Float, y1: Float, x2: Float, y2: Float): Float =
        Math.toDegrees(atan2((y2 - y1).toDouble(), (x2 - x1).toDouble())).toFloat()
}
