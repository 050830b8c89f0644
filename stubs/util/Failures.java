// Stand-in for a library "unsupported operation" helper (androidx.webkit's
// WebViewFeatureInternal.getUnsupportedOperationException) used by WebViewApi.startTracing.
package util;

public final class Failures {
    public static RuntimeException unsupported() {
        throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
