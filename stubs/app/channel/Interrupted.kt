// Stand-in for kotlinx-coroutines' interrupted waiter marker (library internals, nothing in the tree uses it).
package app.channel

class Interrupted
