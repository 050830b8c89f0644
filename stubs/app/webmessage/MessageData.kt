// Stand-in for androidx.webkit's WebMessageCompat payload (string = type 0, array buffer = type 1),
// merged into UiCallbackHandler.onPostMessage; no app job reaches it.
package app.webmessage

class MessageData private constructor(val type: Int, val data: String?, val bytes: ByteArray?) {
    constructor(data: String?) : this(0, data, null)
    constructor(bytes: ByteArray?) : this(1, null, bytes)
}
