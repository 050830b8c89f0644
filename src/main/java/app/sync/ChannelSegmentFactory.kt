/*
 * Exposes segment creation as a two-argument function: an id and the previous segment become a new
 * HostFragment whose last argument is 0.
 */
package app.sync

import kotlin.jvm.internal.FunctionReferenceImpl

object ChannelSegmentFactory : FunctionReferenceImpl(
    2, Semaphores::class.java, "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
), (Long, HostFragment?) -> Any? {
    override fun invoke(id: Long, segment: HostFragment?): HostFragment {
        return HostFragment(id, segment, 0)
    }
}
