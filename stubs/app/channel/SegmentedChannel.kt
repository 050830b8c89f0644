// Stand-in for kotlinx-coroutines' BufferedChannel (library internals, nothing in the tree uses it).
package app.channel

open class SegmentedChannel {
    @JvmField
    var position: Long = 0L

    fun moveForward(position: Long) {
        if (position > this.position) this.position = position
    }
}
