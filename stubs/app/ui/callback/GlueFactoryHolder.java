// Stand-in for androidx.webkit's WebViewGlueCommunicator (the WebView APK's support-library glue):
// hands on to the real androidx.webkit.internal one. No app job reaches it.
package app.ui.callback;

import androidx.webkit.internal.WebViewGlueCommunicator;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;

public final class GlueFactoryHolder {
    public static final GlueFactoryHolder factory = new GlueFactoryHolder();

    public String[] getFeatures() {
        return WebViewGlueCommunicator.getFactory().getWebViewFeatures();
    }

    public StaticsBoundaryInterface getStatics() {
        return WebViewGlueCommunicator.getFactory().getStatics();
    }
}
