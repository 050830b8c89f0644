// Stand-in for a library-internal reflective factory merged into UiCallbackHandler (no-arg
// constructor form); no app job reaches it.
package app.accessibility

class ReflectionFactory(val owner: Any?)
