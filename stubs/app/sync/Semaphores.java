// Stand-in for kotlinx-coroutines' sync SemaphoreKt (the owner of createSegment) (library internals, nothing in the tree uses it).
package app.sync;

public final class Semaphores {
}
