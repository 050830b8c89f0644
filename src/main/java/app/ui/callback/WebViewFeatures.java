/*
 * Copies the feature names reported by the WebView glue factory into a set once, at class load,
 * for membership checks.
 */
package app.ui.callback;

import java.util.Arrays;
import java.util.HashSet;

public abstract class WebViewFeatures {
    public static final HashSet features = new HashSet<>(Arrays.asList(GlueFactoryHolder.factory.getFeatures()));
}
