/*
 * Exposes segment creation as a plain function: each call builds a new HostFragment from the id
 * and previous segment, always passing 0.
 */
package app.sync

import kotlin.jvm.internal.FunctionReferenceImpl

object SemaphoreSegmentFactory : FunctionReferenceImpl(
    2, Semaphores::class.java, "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
), (Long, HostFragment?) -> Any? {
    override fun invoke(id: Long, segment: HostFragment?): HostFragment {
        return HostFragment(id, segment, 0)
    }
}
