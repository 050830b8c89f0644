// Stand-in for a library widget's on/off state holder pasted into EditorFocusListener's kind 1
// (a library internal no job reaches): compile-only, it keeps the state it is given.
package app.widget

open class StateController {
  private var state = false

  fun getState(): Boolean = state

  open fun setState(value: Boolean) {
    state = value
  }
}
