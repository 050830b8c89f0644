// Stand-in for kotlinx-coroutines' CoroutineExceptionHandler.Key under an obfuscated name.
package handler;

public final class ExceptionHandlerKey {
    public static final kotlin.coroutines.CoroutineContext.Key<?> KEY = kotlinx.coroutines.CoroutineExceptionHandler.Key;

    private ExceptionHandlerKey() {
    }
}
