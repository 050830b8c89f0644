// Stand-ins for kotlin stdlib's internal start continuations (createCoroutineUnintercepted):
// resuming one runs the block with the receiver and the completion.
package starters

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

open class StartContinuation<T>(
    val completion: Continuation<T>,
    override val context: CoroutineContext,
    val block: (Continuation<T>, Continuation<T>) -> Any?,
    val receiver: Continuation<T>
) : Continuation<Unit> {
    override fun resumeWith(result: Result<Unit>) {
        result.getOrThrow()
        block(receiver, completion)
    }
}

class RestrictedStartContinuation<T>(
    block: (Continuation<T>, Continuation<T>) -> Any?,
    completion: Continuation<T>,
    receiver: Continuation<T>
) : StartContinuation<T>(completion, completion.context, block, receiver)
