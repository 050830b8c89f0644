// Stand-in for androidx.webkit's JavaScriptReplyProxyImpl, built by BackgroundCall kind 0.
package app.ui.callback;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class JsReplyProxy extends EditorActivityRef {
    public JsReplyProxyBoundaryInterface boundaryInterface;
}
