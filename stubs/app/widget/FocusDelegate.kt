// Stand-in for a library widget's focus delegate pasted into EditorFocusListener's other kinds
// (a library internal no job reaches): compile-only, it keeps the focus and state it is given.
package app.widget

class FocusDelegate : StateController() {
  @JvmField var mHasFocus = false
  @JvmField var pendingRequestAuto = false

  fun updateAuto() {
    if (mHasFocus) pendingRequestAuto = false
  }
}
