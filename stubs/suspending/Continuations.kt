// Stand-ins for kotlin stdlib's internal continuation bases (BaseContinuationImpl's create and
// ContinuationImpl's cached intercepted continuation), used by app/util's merged helpers.
package suspending

import kotlin.coroutines.Continuation

/** A suspend function that builds its own start continuation. */
interface CreatableContinuation {
    fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
}

/** A continuation that caches its intercepted wrapper. */
abstract class InterceptableContinuation : Continuation<Any?> {
    var intercepted: Continuation<Any?>? = null
}
