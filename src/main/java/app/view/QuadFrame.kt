/*
 * Holds a four-corner frame inside a view rect and derives four overlapping regions from it. Each
 * region runs from the view bounds to the frame's innermost opposite edges: below the top edge,
 * above the bottom edge, left of the right edge or right of the left edge. setCorners copies new
 * values into the existing objects.
 */
package app.view

import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

class QuadFrame(
    val leftTop: PointF,
    val rightTop: PointF,
    val leftBottom: PointF,
    val rightBottom: PointF,
    val viewRect: RectF
) {
    /**
     * The edges share the corner objects rather than copies, so each setCorners call moves them
     * too.
     */
    val topEdge = LineSegment(leftTop, rightTop)
    val bottomEdge = LineSegment(leftBottom, rightBottom)
    val leftEdge = LineSegment(leftTop, leftBottom)
    val rightEdge = LineSegment(rightTop, rightBottom)
    /**
     * Starts with every corner at the origin and an empty view rect until setCorners fills them.
     */
    constructor(): this(PointF(), PointF(), PointF(), PointF(), RectF())

    // The region rects below keep a 5px margin from the frame's edges
    fun bottomRect(): RectF {
        // Uses the inner of each corner pair: with top y 20 and 25 and right x 100 and 95, the
        // rect spans from y 30 down and up to x 90.
        return RectF(
            viewRect.left,
            max(leftTop.y, rightTop.y) + 5,
            min(rightTop.x, rightBottom.x) - 5,
            viewRect.bottom
        )
    }

    fun topLeftRect(): RectF {
        return RectF(
            viewRect.left,
            viewRect.top,
            min(rightTop.x, rightBottom.x) - 5,
            min(leftBottom.y, rightBottom.y) - 5
        )
    }

    fun bottomRightRect(): RectF {
        return RectF(
            max(leftTop.x, leftBottom.x) + 5,
            max(leftTop.y, rightTop.y) + 5,
            viewRect.right,
            viewRect.bottom
        )
    }

    fun topRightRect(): RectF {
        return RectF(
            max(leftTop.x, leftBottom.x) + 5,
            viewRect.top,
            viewRect.right,
            min(leftBottom.y, rightBottom.y) - 5
        )
    }
    
    fun setCorners(
        leftTop: PointF,
        rightTop: PointF, 
        leftBottom: PointF,
        rightBottom: PointF,
        viewRect: RectF
    ) {
        // set copies coordinates into the existing objects, keeping the edges attached and leaving
        // the caller's arguments free to reuse.
        this.viewRect.set(viewRect)
        this.leftTop.set(leftTop)
        this.rightTop.set(rightTop) 
        this.leftBottom.set(leftBottom)
        this.rightBottom.set(rightBottom)
    }
}
