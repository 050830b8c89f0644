// Stand-in for an androidx.webkit ApiFeature subclass keyed by an SDK level. No app job reaches it.
package app.ui.callback;

public class WebViewFeatureBase extends WebViewFeature {
    public final int sdk;

    public WebViewFeatureBase(int sdk, String publicName, String internalName) {
        super(publicName, internalName);
        this.sdk = sdk;
    }

    @Override
    public boolean isAvailableOnDevice() {
        return android.os.Build.VERSION.SDK_INT >= sdk;
    }
}
