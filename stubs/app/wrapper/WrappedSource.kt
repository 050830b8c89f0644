// Stand-in for a library-internal wrapped value merged into UiCallbackHandler.
package app.wrapper

open class WrappedSource(val inner: Any?)
