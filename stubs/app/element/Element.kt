// Stand-in for kotlinx-coroutines' channel element (library internals, nothing in the tree uses it).
package app.element

open class Element
