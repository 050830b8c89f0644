/*
 * Keeps one block of channel slots in a linked chain of segments. Each slot's element and state
 * sit side by side in one atomic array, so a state change can be made with compare-and-set.
 * closeSlot moves a slot to a final state, retrying until the state is stable, then clears the
 * element and calls onSlotsCleared, which may advance the channel and removes unused segments.
 */
package app.channel

import app.cancel.CancelHandler
import app.element.Element
import app.segment.Segment
import app.segment.SlotState
import app.waiter.Waiter
import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * Segment of a channel: slot i keeps its element at index 2 * i and its state at 2 * i + 1 of [slots].
 */
class ChannelSegment(
    id: Long,
    prev: ChannelSegment?,
    @JvmField val channel: SegmentedChannel?,
    pointers: Int
) : Segment<ChannelSegment>(id, prev, pointers) {
    override
    val slotsPerSegment: Int
        get() = SEGMENT_SIZE


    val slots = AtomicReferenceArray<Any?>(SEGMENT_SIZE * 2)


    fun getState(index: Int): Any? = slots[index * 2 + 1]

    fun casSlot(index: Int, expect: Any?, update: Any?): Boolean =
        slots.compareAndSet(index * 2 + 1, expect, update)

    fun setElement(index: Int, element: Element?) = slots.set(index * 2, element)

    fun setStateAt(index: Int, state: SlotState) = slots.set(index * 2 + 1, state)

    /**
     * The position given to moveForward is id * SEGMENT_SIZE + index, so slot 3 of segment 2
     * becomes 2 * SEGMENT_SIZE + 3.
     */
    fun onSlotsCleared(index: Int, isMarker: Boolean) {
        if (isMarker) channel!!.moveForward(id * SEGMENT_SIZE + index)
        removeUnusedSegments()
    }

    override fun closeSlot(index: Int, cancelHandler: CancelHandler) {
        // An index of SEGMENT_SIZE or more selects the marker variant and maps back to slot index
        // - SEGMENT_SIZE, so SEGMENT_SIZE + 3 means slot 3.
        val isMarker = index >= SEGMENT_SIZE
        val i = if (isMarker) index - SEGMENT_SIZE else index
        val element = slots[i * 2]

        while (true) {
            when (val state = getState(i)) {
                is Waiter, is Interrupted -> {
                    // A failed CAS means another thread changed the state, so the loop reads it
                    // again. Marker closes store DONE_RCV and the others DONE_SND, and only
                    // non-marker closes make onSlotsCleared move the channel forward.
                    if (casSlot(i, state, if (isMarker) DONE_RCV else DONE_SND)) {
                        setElement(i, null)
                        onSlotsCleared(i, !isMarker)
                        if (isMarker) channel!!
                        return
                    }
                }

                BROKEN, RESUMED -> {
                    // state is about to change: read it again
                }

                POISONED, INTERRUPTED_RCV, FINISHED -> {
                    return
                }

                DONE_RCV, DONE_SND -> {
                    setElement(i, null)
                    if (isMarker) channel!!
                    return
                }

                else -> error("unexpected state: $state")
            }
        }
    }

}
