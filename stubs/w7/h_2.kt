// Stand-in for kotlin-stdlib's SuspendLambda (internal to the library): g = create, i = invokeSuspend.
package w7

abstract class h_2(val arity: Int, private val completion: kotlin.coroutines.Continuation<Any?>?) :
    kotlin.coroutines.Continuation<Any?> {
    /**
     * A null completion gives an empty context here; the library's ContinuationImpl throws
     * instead.
     */
    override val context: kotlin.coroutines.CoroutineContext
        get() = completion?.context ?: kotlin.coroutines.EmptyCoroutineContext

    abstract fun g(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?>

    abstract fun i(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            i(result.getOrThrow())
        } catch (e: Throwable) {
            completion?.resumeWith(Result.failure(e))
            return
        }
        if (outcome !== kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
            completion?.resumeWith(Result.success(outcome))
        }
    }
}
