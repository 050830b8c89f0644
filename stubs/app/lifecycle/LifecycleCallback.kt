// Stand-in for a library-internal lifecycle callback interface merged into UiCallbackHandler.
package app.lifecycle

interface LifecycleCallback
