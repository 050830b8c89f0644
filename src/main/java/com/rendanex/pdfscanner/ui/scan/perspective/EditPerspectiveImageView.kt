/*
 * Shows a bitmap with an editable four-corner quad, dims everything outside the quad and draws a
 * round handle on each corner. The quad is kept in bitmap coordinates, and holder turns it into
 * the view coordinates used for drawing and touch tests; invertPoint maps dragged view points
 * back. A touch-down near a corner, or near an edge if editDirection allows it, records drag
 * state. Each move then shifts the view-space anchor by the finger's delta, snaps it to a guide
 * line, rejects it if it leaves its bounds, and writes the result into the quad. While isReady is
 * true, touches go to ZoomState instead, and during a drag the crosshair view shows a 1.3x
 * magnified part of the bitmap through the shader built in setBitmap.
 */
package com.rendanex.pdfscanner.ui.scan.perspective

import callback.Action0
import app.core.ServiceHolder
import app.view.CrosshairView
import app.view.LineSegment
import app.view.QuadFrame
import app.view.ZoomState
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent

/**
 * bitmap, viewRect and the zoom/pan touch handling this class falls back on come from ZoomState.
 */
class EditPerspectiveImageView(context: Context, attrs: AttributeSet?) : ZoomState(context, attrs) {
    //0 -> corner
    //1 -> edge on x
    //2 -> edge on y
    private var editDirection = 0
    /**
     * When true, every touch is passed to ZoomState and no corner or edge can be grabbed;
     * resetPerspective and the userAdjusted setter change it.
     */
    private var isReady = false
    /**
     * The quad's own corner object being dragged, in bitmap coordinates, so setting it edits the
     * quad in place; it is non-null only between a grabbing ACTION_DOWN and the next ACTION_UP or
     * ACTION_CANCEL.
     */
    private var activePoint: PointF? = null
    /**
     * Guide line in view coordinates that the primary point is projected onto; null lets the point
     * move freely within anchorBounds.
     */
    private var anchorSegment: LineSegment? = null
    /**
     * Second quad point that moves with activePoint when a whole edge is dragged; null for corner
     * drags.
     */
    private var secondaryActivePoint: PointF? = null
    private var secondarySegment: LineSegment? = null
    private var onPerspectiveChanged: Action0? = null
    private var onEditStart: Action0? = null
    private var onEditEnd: Action0? = null
    var crosshair: CrosshairView? = null
    private var shader: BitmapShader? = null

    private val handleColor = Color.parseColor("#0A84FF")


    val quad = QuadFrame()

    /**
     * Converts between bitmap and view coordinates; every use here first calls updateViewRect with
     * the current bitmap size and viewRect, so the mapping follows zoom and pan.
     */
    private val holder = ServiceHolder(11)
    /**
     * Finger position of the previous event; moves are applied as deltas from it, not as absolute
     * positions.
     */
    private val lastTouch = PointF()
    private val clipPath = Path()
    private val whitePaint = Paint()
    private val strokePaint = Paint()
    /**
     * View-space position of the dragged point, advanced by finger deltas, so the offset between
     * finger and handle at grab time is kept.
     */
    private val anchorPoint = PointF()
    private val anchorBounds = RectF()
    /**
     * True keeps the moved x and recomputes y on the guide line; false keeps y and recomputes x.
     */
    private var keepAxis: Boolean = true
    private val secondaryAnchorPoint = PointF()
    private val secondaryAnchorBounds = RectF()


    init {
        whitePaint.color = Color.WHITE
        whitePaint.style = Paint.Style.FILL

        strokePaint.isAntiAlias = true
        strokePaint.color = handleColor
        strokePaint.strokeWidth = 6f
        strokePaint.style = Paint.Style.STROKE
    }

    companion object {
        fun distanceBetween(p: PointF, q: PointF): Float {
            return PointF.length(p.x - q.x, p.y - q.y)
        }

        // Moves the point by (dx, dy), projects it onto the segment if one is given,
        // and returns null when the result falls outside the bounds.
        fun snapToLine(dx: Float, dy: Float, point: PointF, bounds: RectF, segment: LineSegment?, keepAxis: Boolean): PointF? {
            val visual = PointF(point.x + dx, point.y + dy)
            if (segment != null) {
                val from = segment.from
                val to = segment.to
                if (keepAxis) {
                    // For example, with from (0,0), to (100,50), point (40,10) and delta (10,5),
                    // visual becomes (50,15), and y is then recomputed as 50*50/100 = 25, giving
                    // (50,25).
                    visual.y = (visual.x - from.x) * (to.y - from.y) / (to.x - from.x) + from.y
                } else {
                    visual.x = (visual.y - from.y) * (to.x - from.x) / (to.y - from.y) + from.x
                }
            }
            // RectF.contains counts the left and top edges as inside but the right and bottom
            // edges as outside, and an empty rectangle contains nothing.
            return if (bounds.contains(visual.x, visual.y)) visual else null
        }

    }

    /**
     * Draws a white disc of radius 30 and then a 6-pixel ring in handleColor; the given paint is
     * left set to stroke style and handleColor.
     */
    fun drawHandle(point: PointF, canvas: Canvas, paint: Paint) {
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        canvas.drawCircle(point.x, point.y, 30f, paint)
        paint.color = handleColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 6f
        canvas.drawCircle(point.x, point.y, 30f, paint)
    }

    /**
     * Builds the guide line for a corner drag: none for direction 0, the line toward p2 for
     * direction 1, and the line toward p3 for any other value. The points are copied, so later
     * changes to the quad do not move the line.
     */
    fun makeSegment(p1: PointF, p2: PointF, p3: PointF): LineSegment? {
        if(0 == editDirection) return null
        return if(1 == editDirection)
            LineSegment(
                PointF(p1.x, p1.y), PointF(p2.x,p2.y)
            )
        else LineSegment(
            PointF(p1.x, p1.y), PointF(p3.x,p3.y)
        )
    }

    /**
     * Only works once a bitmap is set. It sets the quad to the full bitmap rectangle, switches
     * touches to zoom mode, redraws and notifies the listener.
     */
    fun resetPerspective() {
        val bitmap = bitmap ?: return
        isReady = true
        val width = (bitmap.width - 0).toFloat()
        val height = (bitmap.height - 0).toFloat()
        val leftTop = PointF(0f, 0f)
        val rightTop = PointF(width, 0f)
        val leftBottom = PointF(0f, height)
        val rightBottom = PointF(width, height)
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        quad.setCorners(leftTop, rightTop, leftBottom, rightBottom, rect)
        invalidate()
        onPerspectiveChanged?.invoke()
    }

    /**
     * Returns a copy with new PointF and RectF objects, so callers cannot change the live quad
     * through it.
     */
    fun getPerspective(): QuadFrame {
        return QuadFrame(
            quad.leftTop.let { PointF(it.x, it.y) },
            quad.rightTop.let { PointF(it.x, it.y) },
            quad.leftBottom.let { PointF(it.x, it.y) },
            quad.rightBottom.let { PointF(it.x, it.y) },
            RectF(quad.viewRect)
        )
    }

    fun getPointEditDirection(): Int {
        return editDirection;
    }

    /**
     * Stores everything a move needs. The anchor and bounds are copied into this view's own
     * objects, while point and point2 are kept by reference. Secondary state is kept only when
     * point2, anchorPoint2 and anchorBounds2 are all non-null; otherwise it is cleared.
     */
    fun setDragState(
        point: PointF?, anchor: PointF, bounds: RectF,
        segment: LineSegment?, keepAxis: Boolean,
        point2: PointF?, anchorPoint2 : PointF?,
        anchorBounds2: RectF?, segment2: LineSegment?
    ) {
        activePoint = point
        anchorPoint.set(anchor)
        anchorBounds.set(bounds)
        anchorSegment = segment
        this.keepAxis = keepAxis
        if(point2 != null && anchorPoint2 != null && anchorBounds2 != null) {
            secondaryActivePoint = point2
            secondaryAnchorPoint.set(anchorPoint2)
            secondaryAnchorBounds.set(anchorBounds2)
            secondarySegment = segment2
        } else {
            secondaryActivePoint = null
            secondarySegment = null
        }
    }

    /**
     * Needs a crosshair for anything to happen, and shader must already exist from setBitmap. The
     * shader matrix scales by 1.3 about (centerX, centerY) and then translates, so a bitmap point
     * P lands at 1.3*(P - center) plus the magnifier's circle center.
     */
    fun updateMagnifier(centerX: Float, centerY: Float, touchX: Float, touchY: Float, visible: Boolean) {
        val view = crosshair ?: return
        val paint = Paint()
        paint.shader = this.shader
        val shaderMatrix = Matrix()
        shaderMatrix.postScale(1.3f, 1.3f, centerX, centerY)
        // If the finger is in the right half and within 1.2 radii of the top, the magnified point
        // is placed at (radius, radius); otherwise it is placed at (view.centerX, radius). For
        // example, with width 1000 and radius 100, a touch at (700, 90) meets both conditions.
        val centered = touchX > (this.width / 2f) && touchY < (view.radius * 1.2f)
        if (centered) {
            // Because the scale keeps the center fixed, this moves the center to (radius, radius).
            // For example, a center of (200,300) with radius 100 ends at (100,100).
            shaderMatrix.postTranslate(-(centerX - view.radius), -(centerY - view.radius))
        } else {
            shaderMatrix.postTranslate(-(centerX - (view.centerX - view.radius)), -(centerY - view.radius))
        }
        shader!!.setLocalMatrix(shaderMatrix)
        Log.d("c", "updateShaderView: $visible")
        view.centered = centered
        view.circlePaint = paint
        view.visible = visible
        view.invalidate()
    }

    /**
     * The quad is mapped to view coordinates on every draw, so the overlay stays aligned after
     * zoom or pan.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = bitmap ?: return
        val rect = viewRect
        holder.updateViewRect(bitmap.width, bitmap.height, rect)
        val currentQuad = quad.let { holder.transformPerspective(it) }
        val paint = whitePaint

        canvas.save()
        val path = clipPath
        path.reset()
        // Corners are joined in the order leftTop, rightTop, rightBottom, leftBottom, so the path
        // runs around the quad instead of crossing itself.
        path.moveTo(currentQuad.leftTop.x, currentQuad.leftTop.y)
        path.lineTo(currentQuad.rightTop.x, currentQuad.rightTop.y)
        path.lineTo(currentQuad.rightBottom.x, currentQuad.rightBottom.y)
        path.lineTo(currentQuad.leftBottom.x, currentQuad.leftBottom.y)
        path.close()
        // Clipping out the quad limits the translucent black fill (alpha 150 of 255) to the area
        // outside it. The restore then removes the clip, so the outline and handles can be drawn
        // anywhere.
        canvas.clipOutPath(path)
        val viewWidth: Float = width.toFloat()
        val viewHeight: Float = height.toFloat()
        val bgPaint = Paint()
        bgPaint.setColor(Color.BLACK)
        bgPaint.setAlpha(150)
        canvas.drawRect(0f, 0f, viewWidth, viewHeight, bgPaint)
        canvas.restore()
        canvas.drawPath(path, this.strokePaint)

        drawHandle(currentQuad.leftTop, canvas, paint)
        drawHandle(currentQuad.leftBottom, canvas, paint)
        drawHandle(currentQuad.rightTop, canvas, paint)
        drawHandle(currentQuad.rightBottom, canvas, paint)
    }

    /**
     * Always returns true, so this view keeps the whole gesture even when it ignores the event.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return true
        val bitmap = bitmap ?: return true

        if(isReady) {
            super.onTouchEvent(event)
            return true
        }

        //handle edit touch event
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A second touch-down during a drag is ignored, so the current drag state stays in
                // place.
                if (activePoint != null) return true
                holder.updateViewRect(bitmap.width, bitmap.height, viewRect)
                val touchPoint = PointF(event.x, event.y)
                val currentQuad = holder.transformPerspective(quad)
                // The hit radius is 20dp, based on the system display metrics.
                val r = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    Resources.getSystem().displayMetrics
                )
                val editX = (editDirection == 0 || 1 == editDirection)
                val editY = (editDirection == 0 || 2 == editDirection)
                lastTouch.set(event.x, event.y)

                // Corners are tested before edges, in the order leftTop, leftBottom, rightTop,
                // rightBottom; the first within r wins. Each corner gets its own bounds and a
                // guide line from makeSegment, and keepAxis is true only for direction 1.
                if (distanceBetween(currentQuad.leftTop, touchPoint) < r) {
                    setDragState(
                        quad.leftTop,
                        currentQuad.leftTop,
                        currentQuad.topLeftRect(),
                        makeSegment(currentQuad.leftTop, currentQuad.rightTop, currentQuad.leftBottom),
                        editDirection == 1,
                        null, null, null, null
                    )
                } else if (distanceBetween(currentQuad.leftBottom, touchPoint) < r) {
                    setDragState(
                        quad.leftBottom,
                        currentQuad.leftBottom,
                        currentQuad.bottomRect(),
                        makeSegment(currentQuad.leftBottom, currentQuad.rightBottom, currentQuad.leftTop),
                        editDirection == 1,
                        null, null, null, null
                    )
                } else if (distanceBetween(currentQuad.rightTop, touchPoint) < r) {
                    setDragState(
                        quad.rightTop,
                        currentQuad.rightTop,
                        currentQuad.topRightRect(),
                        makeSegment(currentQuad.rightTop, currentQuad.leftTop, currentQuad.rightBottom),
                        editDirection == 1,
                        null, null, null, null
                    )
                } else if (distanceBetween(currentQuad.rightBottom, touchPoint) < r) {
                    setDragState(
                        quad.rightBottom,
                        currentQuad.rightBottom,
                        currentQuad.bottomRightRect(),
                        makeSegment(currentQuad.rightBottom, currentQuad.leftBottom, currentQuad.rightTop),
                        editDirection == 1,
                        null, null, null, null
                    )
                } else {
                    val segmentRight = currentQuad.rightEdge
                    val segmentLeft = currentQuad.leftEdge
                    val segmentTop = currentQuad.topEdge

                    // Top and bottom edges can be grabbed only in directions 0 and 2, and left and
                    // right edges only in directions 0 and 1. Dragging the top or bottom edge
                    // slides both of its ends along the left and right edges, with x recomputed
                    // from y.
                    if (editY && segmentTop.distanceToPoint(touchPoint) < r) {
                        val keepAxis = false
                        val topQuad = quad.topEdge
                        setDragState(
                            topQuad.from, segmentTop.from, currentQuad.topLeftRect(),
                            segmentLeft.copy(), keepAxis, topQuad.to, segmentTop.to,
                                currentQuad.topRightRect(), segmentRight.copy()
                        )
                    } else {
                        val segmentBottom = currentQuad.bottomEdge

                        if (editY && segmentBottom.distanceToPoint(touchPoint) < r) {
                            val keepAxis = false
                            val bottomQuad = quad.bottomEdge
                            setDragState(
                                bottomQuad.from, segmentBottom.from, currentQuad.bottomRect(),
                                segmentLeft.copy(), keepAxis, bottomQuad.to, segmentBottom.to,
                                    currentQuad.bottomRightRect(), segmentRight.copy()
                            )
                        } else if (editX && segmentLeft.distanceToPoint(touchPoint) < r) {
                            // Dragging the left or right edge slides both of its ends along the
                            // top and bottom edges, with y recomputed from x.
                            val keepAxis = true
                            val leftQuad = quad.leftEdge
                            setDragState(
                                leftQuad.from, segmentLeft.from, currentQuad.topLeftRect(),
                                segmentTop.copy(), keepAxis, leftQuad.to, segmentLeft.to,
                                currentQuad.bottomRect(), segmentBottom.copy()
                            )
                        } else if (editX && segmentRight.distanceToPoint(touchPoint) < r) {
                            val keepAxis = true

                            val rightQuad = quad.rightEdge
                            setDragState(
                                rightQuad.from, segmentRight.from, currentQuad.topRightRect(),
                                segmentTop.copy(), keepAxis, rightQuad.to, segmentRight.to,
                                currentQuad.bottomRightRect(), segmentBottom.copy()
                            )
                        }
                    }
                }

                // A touch-down that grabs nothing falls through to ZoomState at the end of the
                // method.
                if (activePoint != null) {
                    onEditStart?.invoke()
                    return true
                }

            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The magnifier is hidden on every release, whether or not a drag was active.
                updateMagnifier(0F, 0F, 0F, 0F, false)
                if (activePoint != null) {
                    activePoint = null
                    secondaryActivePoint = null
                    onEditEnd?.invoke()
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val active = activePoint
                if (active != null) {
                    holder.updateViewRect(bitmap.width, bitmap.height, viewRect)
                    // lastTouch advances before the bounds checks, so a delta that gets rejected
                    // is lost and the handle stays behind the finger.
                    val dx = event.x - lastTouch.x
                    val dy = event.y - lastTouch.y
                    lastTouch.set(event.x, event.y)

                    val snapped = snapToLine(dx, dy, anchorPoint, anchorBounds, anchorSegment, keepAxis) ?: return true
                    var secondarySnapped: PointF? = null
                    val secondary = secondaryActivePoint
                    if(secondary != null) {
                        // If either end of an edge would leave its bounds, the method returns
                        // before anything is written, so the edge's two ends never move
                        // separately.
                        secondarySnapped = snapToLine(dx, dy, secondaryAnchorPoint,this.secondaryAnchorBounds, secondarySegment, keepAxis) ?: return true
                        secondaryAnchorPoint.set(secondarySnapped)
                        secondary.set(holder.invertPoint(secondaryAnchorPoint))
                    }
                    anchorPoint.set(snapped)
                    // The snapped view point is mapped back to bitmap coordinates and written into
                    // the quad's own point.
                    active.set(holder.invertPoint(anchorPoint))
                    // A free corner drag magnifies around the dragged point. When a guide line
                    // exists, it magnifies around the finger mapped into bitmap coordinates, which
                    // can differ from the point snapped onto the line.
                    if(anchorSegment == null && secondarySegment == null) {
                        updateMagnifier(active.x, active.y, event.x, event.y, true)
                    } else {
                        val touch = holder.invertPoint(PointF(event.x, event.y))
                        updateMagnifier(touch.x, touch.y, event.x, event.y, true)
                    }

                    invalidate()
                    onPerspectiveChanged?.invoke()
                    return true
                }
            }
        }

        // Reached by moves without a drag, touch-downs that grab nothing and releases without a
        // drag; only these go to ZoomState.
        if (activePoint != null) {
            Log.i("EDIT", "Track is ON")
            return true
        }
        super.onTouchEvent(event)
        return true
    }
    
    override fun setBitmap(bitmap: Bitmap?) {
        super.setBitmap(bitmap)
        // From Android S onward, DECAL draws nothing outside the bitmap in the magnifier; before
        // that, CLAMP stretches its edge pixels. A null bitmap throws here.
        shader = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BitmapShader(bitmap!!, Shader.TileMode.DECAL, Shader.TileMode.DECAL)
        } else {
            BitmapShader(bitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
    }

    /**
     * The touch mode under the name PerspectiveTask sets: false puts the view back into corner
     * editing (a detected or default quad), true hands touches to zooming, as resetPerspective does.
     */
    var userAdjusted: Boolean
        get() = isReady
        set(value) {
            isReady = value
        }

    /** PerspectiveTask's name for the quad-changed callback. */
    val onQuadChanged: Action0? get() = onPerspectiveChanged

    /** Redraws the quad and the bitmap. */
    fun refresh() = invalidate()

    /**
     * Takes the values listed at editDirection. Any other nonzero value builds guide lines as 2
     * does, but it disables every edge hit, since it matches neither editX nor editY.
     */
    fun setPointEditDirection(dir: Int) {
        this.editDirection = dir
    }

    fun setOnPerspectiveChanged(callback: Action0?) {
        onPerspectiveChanged = callback
    }

    fun setOnEditStart(callback: Action0?) {
        onEditStart = callback
    }

    fun setOnEditEnd(callback: Action0?) {
        onEditEnd = callback
    }

}
