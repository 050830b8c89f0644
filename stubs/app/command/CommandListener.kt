// Stand-in for a library-internal event listener interface merged into UiCallbackHandler; no app
// job reaches it.
package app.command

import app.result.ResultEvent

interface CommandListener {
    fun dispatchEvent(event: ResultEvent)
}
