// Stand-in for androidx.webkit's JavaScriptReplyProxy (the peer of a JsReplyProxyBoundaryInterface),
// as used by UiCallbackHandler.onPostMessage.
package app.ui.callback;

public class EditorActivityRef {
}
