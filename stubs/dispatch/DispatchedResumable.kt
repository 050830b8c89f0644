// Stand-in for kotlinx.coroutines' internal DispatchedContinuation: resumes the wrapped
// continuation through the dispatcher.
package dispatch

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class DispatchedResumable<T>(val dispatcher: CoroutineDispatcher, val continuation: Continuation<T>) : Continuation<T> {
    override val context: CoroutineContext
        get() = continuation.context

    override fun resumeWith(result: Result<T>) {
        dispatcher.dispatch(context, Runnable { continuation.resumeWith(result) })
    }
}
