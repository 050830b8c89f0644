// Stand-in for kotlinx-coroutines' CompletedExceptionally (library internals, nothing in the tree uses it).
package N7

open class n_2(@JvmField val cause: Throwable?)
