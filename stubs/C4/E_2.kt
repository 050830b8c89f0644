// Stand-in for kotlinx-coroutines' catch() collector under an obfuscated name: records an exception thrown downstream.
package C4

class E_2<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<T>,
    private val holder: kotlin.jvm.internal.Ref.ObjectRef<Throwable>,
    private val kind: Int
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            collector.emit(value)
        } catch (e: Throwable) {
            holder.element = e
            throw e
        }
    }
}
