// Stand-in for androidx.webkit's WebViewFeature.isFeatureSupported check as merged into
// MultiProcessFeature: hands on to the public androidx.webkit call.
package gms;

public final class FeatureQuery {
    public static boolean isSupported(String feature) {
        return androidx.webkit.WebViewFeature.isFeatureSupported(feature);
    }
}
