// Stand-ins for the minified names of a coroutine continuation and kotlinx.coroutines'
// CoroutineDispatcher, used by the merged stdlib helpers in app/util.
package jobs

typealias Coroutine<T> = kotlin.coroutines.Continuation<T>
typealias Dispatcher = kotlinx.coroutines.CoroutineDispatcher
