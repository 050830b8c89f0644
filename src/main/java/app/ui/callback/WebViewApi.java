/*
 * Static pass-throughs to android.webkit WebView and TracingController methods. None of them
 * checks the API level, so callers must ensure the device provides each method before calling it.
 */
package app.ui.callback;

import android.os.Looper;
import android.webkit.TracingController;
import android.webkit.WebView;

import java.io.OutputStream;
import java.util.concurrent.Executor;

import util.Failures;

import webkitcompat.TraceSettings;

public abstract class WebViewApi {
    public static TracingController getTracingController() {
        return TracingController.getInstance();
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static Looper getWebViewLooper(WebView webView) {
        return webView.getWebViewLooper();
    }

    public static boolean isTracing(TracingController controller) {
        return controller.isTracing();
    }

    public static void setDataDirectorySuffix(String suffix) {
        WebView.setDataDirectorySuffix(suffix);
    }

    public static void startTracing(TracingController controller, TraceSettings request) {
        // Never starts tracing: if Failures.unsupported() returns, throw null raises a
        // NullPointerException.
        Failures.unsupported();
        throw null;
    }

    public static boolean stopTracing(TracingController controller, OutputStream outputStream, Executor executor) {
        // Returns the framework's result, which is false when tracing could not be stopped.
        return controller.stop(outputStream, executor);
    }
}
