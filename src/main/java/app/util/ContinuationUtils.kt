package app.util

import coroutines.EmptyContext
import coroutines.Interceptor
import coroutines.InterceptorKey
import coroutines.Resumable
import dispatch.DispatchedResumable
import jobs.Coroutine
import jobs.Dispatcher
import starters.RestrictedStartContinuation
import starters.StartContinuation
import suspending.CreatableContinuation
import suspending.InterceptableContinuation

/**
 * Creates a continuation that runs [p] with [receiver] and reports to [completion].
 *
 * A function that can create its own continuation does so; otherwise it is wrapped,
 * depending on whether the context of [completion] is empty.
 */
fun <T> createContinuation(
	p:(Coroutine<T>, Resumable<T>) -> Any?,
	receiver:Coroutine<T>, completion:Coroutine<T>):Resumable<Unit> {
	// A function that builds its own continuation is trusted to do so, and receiver and completion
	// are passed through unchanged.
	return if(p is CreatableContinuation) {
		p.create(receiver, completion)
	} else {
		val context = completion.context
		// The empty context is matched by identity and selects the restricted continuation. Every
		// other context goes to StartContinuation.
		if(context === EmptyContext.INSTANCE) {
			RestrictedStartContinuation(p, completion, receiver)
		} else {
			StartContinuation(
				completion,
				context,
				p,
				receiver)
		}
	}
}

/**
 * Wraps this continuation for the dispatcher found in its context and caches the result,
 * or returns this continuation otherwise.
 */
fun <T> Resumable<T>.interceptContinuation():Resumable<T> {
	// Continuations that cannot cache an interception are returned as they are.
	val d = this as? InterceptableContinuation
	if(d != null) {
		return d.intercepted.let {
			// The wrapper is built once and stored, so later calls return the same object.
			if(it == null) {
				val interceptor = d.context[InterceptorKey.INSTANCE] as Interceptor?
				val c = if(interceptor != null) DispatchedResumable(interceptor as Dispatcher, d)
				else d
				// With no interceptor in the context, the continuation itself is cached.
				d.intercepted = c
				c
			} else it
		}
	}
	return this
}
