// Stand-in for kotlinx-coroutines' internal AbortFlowException (not reachable outside the library), with its owner collector.
package C4

class AbortFlowException(@JvmField val owner: Any) :
    java.util.concurrent.CancellationException("Flow was aborted, no more elements needed") {
    override fun fillInStackTrace(): Throwable = this
}
