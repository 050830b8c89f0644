// Stand-in for kotlinx-coroutines' Waiter (library internals, nothing in the tree uses it).
package app.waiter

interface Waiter
