// Stand-in for androidx.webkit's ApiFeature (one WebView feature: available on the device, or
// offered by the installed WebView APK). No app job reaches it.
package app.ui.callback;

public class WebViewFeature {
    public final String publicName;
    public final String internalName;

    public WebViewFeature(String publicName, String internalName) {
        this.publicName = publicName;
        this.internalName = internalName;
    }

    public boolean isAvailableOnDevice() {
        return false;
    }

    public boolean isEnabled() {
        return isAvailableOnDevice() || WebViewFeatures.features.contains(internalName);
    }
}
