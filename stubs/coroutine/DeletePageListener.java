// Stand-in for kotlinx-coroutines-android's pre-handler interface under an obfuscated name (library internals, nothing in the tree uses it).
package coroutine;

public interface DeletePageListener {
}
