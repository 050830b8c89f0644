/*
 * Holds a segment between two mutable PointF endpoints, compared and hashed by endpoint values.
 * copy builds new points, so later changes to this segment's points don't reach the copy.
 */
package app.view

import android.graphics.PointF
import kotlin.math.abs
import kotlin.math.sqrt

class LineSegment(val from: PointF, val to: PointF) {
    fun copy() = LineSegment(
        PointF(from.x, from.y),
        PointF(to.x, to.y)
    )


    // Perpendicular distance from the point to the infinite line through from and to
    fun distanceToPoint(point: PointF) : Float {
        // Divides the cross product of the direction and the offset to the point by the segment's
        // length; from (0,0), to (4,0) and point (2,3) give |4*(-3) - (-2)*0| / 4 = 3.
        return abs(
            (to.x - from.x)*(from.y - point.y) -
                    (from.x - point.x)*(to.y - from.y)
        ) / sqrt(
            ((to.x - from.x)*(to.x - from.x) + (to.y - from.y)*(to.y - from.y))
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LineSegment) return false

        if (from != other.from) return false
        if (to != other.to) return false

        return true
    }

    override fun hashCode(): Int {
        var result = from.hashCode()
        result = 31 * result + to.hashCode()
        return result
    }

    override fun toString(): String {
        return "LineF(from=$from, to=$to)"
    }
}
