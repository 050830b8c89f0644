// Stand-in for the OMID JavaScript session service of the Google Mobile Ads SDK (ad sessions by id),
// merged into UiCallbackHandler.onPostMessage; no ad ever runs here, so sessions stay empty.
package app.session

class ScanController {
    val sessions = HashMap<String, Any?>()

    companion object {
        @JvmStatic
        fun startSession(controller: ScanController, adSessionId: String) {
        }
    }
}
