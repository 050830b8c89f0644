/*
 * Passes an exception to the platform's uncaught-exception pre-handler, found by reflection on
 * Thread, but only on API levels below 28. The lookup runs once per instance. Its outcome,
 * including a failed lookup stored as null, is cached in _preHandler, which holds the instance
 * itself as the not-yet-looked-up marker.
 */
package app.crash;

import handler.ExceptionHandlerKey;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import coroutine.ContextElementBase;
import coroutine.DeletePageListener;

public final class AndroidUncaughtHandler extends ContextElementBase implements DeletePageListener {
    // Holds this until the reflective lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    public AndroidUncaughtHandler() {
        super(ExceptionHandlerKey.KEY);
    }

    public void forwardUncaught(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        // From API 28 on this method does nothing.
        if (Build.VERSION.SDK_INT < 28) {
            Object cached = this._preHandler;
            Method method;
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // A method that is not both public and static counts as absent, because it is
                    // invoked with a null receiver below.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable t) {
                    method = null;
                }
                // Two threads racing here may both do the lookup, but each stores the same
                // outcome.
                this._preHandler = method;
            }
            Object result = null;
            if (method != null) {
                result = method.invoke(null);
            }
            // A null result or one that is not a handler is ignored.
            Thread.UncaughtExceptionHandler handler = (Thread.UncaughtExceptionHandler) (result instanceof Thread.UncaughtExceptionHandler ? result : null);
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
