package app.util

import result.Failure

/**
 * Creates a [Failure] holding [exception].
 */
fun createFailure(exception:Throwable):Failure = Failure(exception)

/**
 * Throws the held exception if [obj] is a failure.
 */
fun throwOnFailure(obj:Any?) {
	// Any other value, null included, returns normally.
	if(obj is Failure) throw obj.exception
}
