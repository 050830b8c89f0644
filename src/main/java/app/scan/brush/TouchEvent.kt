/*
 * Holds one brush touch sample, a point plus a value p. A sample can be copied from another or
 * measured against one by straight-line distance. equals and hashCode both use all three fields,
 * so equal samples hash alike.
 */
package app.scan.brush

import kotlin.math.sqrt

class TouchEvent {
    var x = 0f
    var y = 0f
    var p = 0f

    fun distanceTo(another: TouchEvent): Float {
        val dx = x - another.x
        val dy = y - another.y
        // Uses only x and y, ignoring p; for example, (0,0) to (3,4) gives 5.
        return sqrt(dx * dx + dy * dy)
    }

    fun copyFrom(event: TouchEvent) {
        x = event.x
        y = event.y
        p = event.p
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is TouchEvent) return false

        if (x.compareTo(obj.x) != 0) return false
        if (y.compareTo(obj.y) != 0) return false
        if (p.compareTo(obj.p) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + p.hashCode()
        return result
    }

    override fun toString(): String {
        return "TouchEvent(x=$x, y=$y, p=$p)"
    }
}
