/*
 * Two suspending Flow extensions collect through wrapper collectors that share a Ref slot with the
 * caller, and read that slot once collection ends. single() has x_2 fill its slot and stops early
 * through AbortFlowException. collectSafely() lets E_2 record an exception in a holder, then
 * decides whether to return, rethrow or merge it.
 */
package app.flow

import C4.E_2
import C4.x_2
import N7.a0_2
import N7.c0_2
import N7.n_2
import N7.t_2
import R7.d_2
import S7.u_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import C4.AbortFlowException
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

@JvmField
public val NONE_MARKER: u_2 = u_2("NONE", 0)

@JvmField
public val PENDING_MARKER: u_2 = u_2("PENDING", 0)

public suspend fun <T : Any> Flow<T>.single(): T {
    val result = Ref.ObjectRef<Any?>()
    // The slot starts at d_2.a so a stored element can be told apart from no element; if it still
    // holds d_2.a afterwards, nothing was stored.
    result.element = d_2.a
    val collector = x_2(1, result)
    try {
        collect(collector)
    } catch (e: AbortFlowException) {
        // Only the abort raised by this collector ends the collection quietly
        if (e.owner !== collector) {
            throw e
        }
    }
    val output = result.element
    if (output !== d_2.a) {
        return output as T
    } else {
        throw NoSuchElementException("Expected at least one element")
    }
}

/**
 * Collects this flow into [collector] and returns the exception thrown upstream,
 * or null when the collection completes normally.
 */
public suspend fun <T : Any?> Flow<T>.collectSafely(collector: FlowCollector<T>): Throwable? {
    var holder = Ref.ObjectRef<Throwable>()
    try {
        collect(E_2(collector, holder, 1))
        return null
    } catch (e: Throwable) {
        val collectException = holder.element
        // An exception equal to the one the holder recorded is rethrown unchanged.
        if (collectException != null && collectException == e) {
            throw e
        }
        val currentJob = coroutineContext[t_2.b] as c0_2?
        if (currentJob != null) {
            val state = currentJob.z()
            // When the job's state passes this check and its u() equals the caught exception, that
            // exception is rethrown.
            if (state is n_2 || state is a0_2 && state.e()) {
                if (currentJob.u() == e) throw e
            }
        }
        // With nothing in the holder, the caught exception is returned to the caller rather than
        // thrown.
        if (collectException == null) return e

        // Both exceptions survive: a cancellation is attached as suppressed to the recorded
        // exception, and any other failure carries the recorded one as suppressed.
        if (e is CancellationException) {
            collectException.addSuppressed(e)
            throw collectException
        } else {
            e.addSuppressed(collectException)
            throw e
        }
    }
}
