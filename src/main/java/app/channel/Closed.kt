/*
 * A closed channel state whose instances are equal when their causes are equal; a null cause
 * hashes to 0.
 */
package app.channel

class Closed(
    @JvmField val cause: Throwable?
) : ChannelState() {
    override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
    override fun hashCode(): Int = cause.hashCode()
    override fun toString(): String = "Closed($cause)"
}
