/*
 * Wraps a collector so that leading values the predicate accepts are dropped; from the first
 * rejected value on, the shared flag is set and every value is forwarded.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

public class TakeWhileCollector<T : Any?>(
    private val flag: Ref.BooleanRef,
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (flag.element) {
            collector.emit(value);
            return
        }
        // Once set, the flag is never cleared here, so later values skip the predicate.
        if (predicate.invoke(value)) return;
        flag.element = true
        collector.emit(value)
    }
}
