// Stand-in for kotlinx-coroutines' JobSupport (state and cancellation cause) (library internals, nothing in the tree uses it).
package N7

interface c0_2 {
    /** The job state. */
    fun z(): Any?

    /** The cancellation cause. */
    fun u(): Throwable?
}
