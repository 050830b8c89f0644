// Stand-in for kotlinx-coroutines' JobSupport.Finishing (library internals, nothing in the tree uses it).
package N7

open class a0_2 {
    /** Whether the job is cancelling. */
    open fun e(): Boolean = false
}
