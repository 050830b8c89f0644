// Stand-in for a library-internal event dispatcher merged into UiCallbackHandler; no app job
// reaches it.
package app.dispatch

import app.result.ResultEvent

interface EventDispatcher {
    fun dispatch(event: ResultEvent)
}
