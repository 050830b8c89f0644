// Stand-in for an androidx.webkit internal (ApiHelperForX class-load marker) read by the WebView
// feature classes of app.ui.callback.
package webkitcompat;

public final class WebkitCompat {
    public static int state;
}
