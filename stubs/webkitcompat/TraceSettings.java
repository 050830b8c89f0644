// Stand-in for android.webkit.TracingConfig as passed to WebViewApi.startTracing.
package webkitcompat;

public final class TraceSettings {
}
