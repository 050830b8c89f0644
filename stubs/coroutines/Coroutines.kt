// Stand-ins for the minified names of kotlin.coroutines' context and continuation types that the
// merged stdlib helpers in app/util use; they hand on to the real kotlin.coroutines types.
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

typealias ExecutionContext = CoroutineContext
typealias ContextElement = CoroutineContext.Element
typealias ContextKey<E> = CoroutineContext.Key<E>
typealias Resumable<T> = Continuation<T>
typealias Interceptor = ContinuationInterceptor

object EmptyContext {
    @JvmField
    val INSTANCE: CoroutineContext = EmptyCoroutineContext
}

object InterceptorKey {
    @JvmField
    val INSTANCE: ContinuationInterceptor.Key = ContinuationInterceptor.Key
}

/** Folds one element into an accumulated context (CoroutineContext.plus). */
object ContextCombiner {
    @JvmField
    val INSTANCE: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { acc, element -> acc + element }
}
