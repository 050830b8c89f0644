// Stand-in for kotlinx-coroutines' sync Waiter (library internals, nothing in the tree uses it).
package app.sync;

public interface Waiter {
}
