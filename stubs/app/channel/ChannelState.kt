// Stand-in for kotlinx-coroutines' BufferedChannel state base (library internals, nothing in the tree uses it).
package app.channel

open class ChannelState
