// Stand-in for androidx.webkit's internal feature table (WebViewFeatureInternal), as used by
// UiCallbackHandler.onPostMessage; hands on to the public WebViewFeature check.
package app.ui.callback

import androidx.webkit.WebViewFeature

enum class WebFeatures(val feature: String) {
    MESSAGE_PAYLOAD(WebViewFeature.WEB_MESSAGE_ARRAY_BUFFER);

    fun isSupported(): Boolean = WebViewFeature.isFeatureSupported(feature)
}
