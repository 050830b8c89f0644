// Stand-in for kotlinx-coroutines' internal Segment (library internals, nothing in the tree uses it).
package app.segment

abstract class Segment<S : Segment<S>>(@JvmField val id: Long, prev: S?, pointers: Int) {
    @JvmField
    var prev: S? = prev

    @JvmField
    var pointers: Int = pointers

    abstract val slotsPerSegment: Int

    abstract fun closeSlot(index: Int, cancelHandler: app.cancel.CancelHandler)

    /** Unlinks this segment once all its slots are cleared. */
    fun removeUnusedSegments() {
        prev = null
    }
}
