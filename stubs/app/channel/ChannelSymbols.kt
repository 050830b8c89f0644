// Stand-in for kotlinx-coroutines' BufferedChannel symbols and segment size (library internals, nothing in the tree uses it).
package app.channel

const val SEGMENT_SIZE: Int = 32

@JvmField
val DONE_RCV: Any = Symbol("DONE_RCV")

@JvmField
val DONE_SND: Any = Symbol("DONE_SND")

@JvmField
val BROKEN: Any = Symbol("BROKEN")

@JvmField
val RESUMED: Any = Symbol("RESUMED")

@JvmField
val POISONED: Any = Symbol("POISONED")

@JvmField
val INTERRUPTED_RCV: Any = Symbol("INTERRUPTED_RCV")

@JvmField
val FINISHED: Any = Symbol("FINISHED")

/** A named marker object. */
class Symbol(val name: String) {
    override fun toString(): String = "<$name>"
}
