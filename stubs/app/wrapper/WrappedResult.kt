// Stand-in for a library-internal wrapper result merged into UiCallbackHandler.
package app.wrapper

class WrappedResult(val source: WrappedSource)
