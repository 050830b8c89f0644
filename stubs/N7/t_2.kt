// Stand-in for kotlinx-coroutines' Job.Key under an obfuscated name.
package N7

object t_2 {
    @JvmField
    val b: kotlin.coroutines.CoroutineContext.Key<kotlinx.coroutines.Job> = kotlinx.coroutines.Job
}
