/*
 * Reports whether WebView multi-process mode is on. It returns false unless both the base check
 * and the MULTI_PROCESS feature query pass. It then asks the WebView statics object, and throws
 * UnsupportedOperationException when the statics feature is unavailable.
 */
package app.ui.callback;

import gms.FeatureQuery;

import webkitcompat.WebkitCompat;

public final class MultiProcessFeature extends WebViewFeatureBase {

    public MultiProcessFeature(int cht, String path, String extra) {
        super(cht, path, extra);
    }

    @Override
    public final boolean isEnabled() {
        if (super.isEnabled() && FeatureQuery.isSupported("MULTI_PROCESS")) {
            int cht = WebkitCompat.state;
            if (FeatureFlags.staticsFeature.isEnabled()) {
                return GlueFactoryHolder.factory.getStatics().isMultiProcessEnabled();
            } else
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        return false;
    }
}
