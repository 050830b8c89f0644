package callbacks

/** Continues the flow once the interstitial before it has closed (or was not shown). */
interface CompletionCallback {
    fun launchResultScreen()
}
