// Stand-in for kotlinx-coroutines' CancelHandler (library internals, nothing in the tree uses it).
package app.cancel

open class CancelHandler
