// Stand-in for androidx.webkit's WebViewFeatureInternal constants used by MultiProcessFeature.
package app.ui.callback;

public final class FeatureFlags {
    public static final WebViewFeature staticsFeature = new WebViewFeature("MULTI_PROCESS", "MULTI_PROCESS_QUERY");
}
