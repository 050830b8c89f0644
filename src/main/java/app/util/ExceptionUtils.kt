package app.util

import platform.ApiLevel
import reflection.SuppressedMethod

/**
 * Adds [exception] to the suppressed exceptions of [e].
 *
 * Below API level 19 the suppressed exception is added through reflection,
 * when the method is available.
 */
fun addSuppressedException(e:Throwable, exception:Throwable) {
	// Adding an exception to itself is skipped, because addSuppressed rejects self-suppression.
	if(e !== exception) {
		val version = ApiLevel.sdkInt
		// An unknown level uses the direct call.
		if(version != null && version < 19) {
			val m = SuppressedMethod.method
			m?.invoke(e, exception)
		} else {
			e.addSuppressed(exception)
		}
	}
}
