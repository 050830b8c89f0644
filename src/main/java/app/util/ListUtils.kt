package app.util

import java.util.Collections

/**
 * Returns a singleton list with the specified [element].
 */
fun <T> listOfSingle(element:T):List<T> {
	// The returned list is immutable, so any change to it throws UnsupportedOperationException.
	return Collections.singletonList(element)
}
