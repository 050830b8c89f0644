// Stand-in for a library-internal wrapper interface merged into UiCallbackHandler.
package app.wrapper

interface WrappedProvider {
    fun getWrapped(): Any?
}
