// Stand-in for a library-internal event type merged into UiCallbackHandler; no app job reaches it.
package app.result

open class ResultEvent
