// Stand-in for kotlinx-coroutines' single() collector under an obfuscated name.
package C4

class x_2(private val kind: Int, private val result: kotlin.jvm.internal.Ref.ObjectRef<Any?>) :
    kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (result.element !== R7.d_2.a) {
            throw IllegalArgumentException("Flow has more than one element")
        }
        result.element = value
    }
}
