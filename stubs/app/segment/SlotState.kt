// Stand-in for kotlinx-coroutines' channel slot state (library internals, nothing in the tree uses it).
package app.segment

open class SlotState
