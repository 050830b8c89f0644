// Stand-in for a library-internal factory interface (Gson's ObjectConstructor) merged into
// UiCallbackHandler; no app job reaches it.
package app.wrapper

interface InstanceFactory {
    fun newInstance(): Any
}
