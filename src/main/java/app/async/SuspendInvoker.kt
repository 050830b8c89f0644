/*
 * Turns a two-argument block and a fixed argument into a callable. invoke builds a fresh instance
 * for the given continuation and calls i. On its first run, i passes the argument and the instance
 * itself to the block; when resumed, it returns the resumed value.
 */
package app.async

import kotlin.coroutines.Continuation

class SuspendInvoker(private val block: (Any?, Any?) -> Any?, private val argument: Any?, completion: Continuation<Any?>?) : w7.h_2(2, completion), (Any?, Any?) -> Any? {
    /**
     * 0 before the block runs and 1 after; any other value makes i throw.
     */
    private var label = 0

    override fun g(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return SuspendInvoker(block, argument, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (g(p1, p2 as Continuation<Any?>) as SuspendInvoker).i(Unit)
    }

    override fun i(result: Any?): Any? {
        when (label) {
            0 -> {
                a3.b0_2.b(result)
                label = 1
                return block(argument, this)
            }
            1 -> {
                a3.b0_2.b(result)
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
