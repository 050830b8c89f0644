/*
 * Builds the segment with the given id after prev, reusing prev's channel and starting with zero
 * pointers.
 */
package app.channel

object CreateSegmentFunction : Function2<Long, ChannelSegment, ChannelSegment> {
    override operator fun invoke(id: Long, prev: ChannelSegment): ChannelSegment =
        ChannelSegment(id, prev, prev.channel!!, 0)
}
