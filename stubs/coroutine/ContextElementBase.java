// Stand-in for kotlin-stdlib's AbstractCoroutineContextElement under an obfuscated name.
package coroutine;

public abstract class ContextElementBase extends kotlin.coroutines.AbstractCoroutineContextElement {
    protected ContextElementBase(kotlin.coroutines.CoroutineContext.Key<?> key) {
        super(key);
    }
}
