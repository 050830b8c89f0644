package app.util

import coroutines.ContextCombiner
import coroutines.ContextElement
import coroutines.ContextKey
import coroutines.EmptyContext
import coroutines.ExecutionContext

/**
 * Returns an empty context when [key] is the key of this element, otherwise this element.
 */
fun ContextElement.minusKey(key:ContextKey<*>):ExecutionContext =
	if(this.key == key) EmptyContext.INSTANCE else this

/**
 * Combines [context] with this element; an empty context leaves the element as it is.
 */
fun ContextElement.plusContext(context:ExecutionContext):ExecutionContext {
	// The empty context is matched by identity and adds nothing, so no fold is run.
	if(context === EmptyContext.INSTANCE)
		return this
	// Folding starts from this element and merges each element of context through ContextCombiner.
	return context.fold<ExecutionContext>(this, ContextCombiner.INSTANCE)
}
