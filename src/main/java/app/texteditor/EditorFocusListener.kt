/*
 * Focus listener whose code selects one of three actions. Code 0 moves the cursor to the end of
 * the text editor's text when focus is gained. Code 1 reapplies a StateController's current state.
 * Any other code updates a FocusDelegate's focus and, when focus is lost, clears its state and its
 * pending auto request.
 */
package app.texteditor

import android.view.View
import app.widget.FocusDelegate
import app.widget.StateController

/**
 * resource must have the type that the code expects, or onFocusChange throws ClassCastException.
 */
class EditorFocusListener(
    val listener: Int,
    val resource: Any
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when(listener) {
            0 -> {
                if (hasFocus) {
                    (resource as TextEditorFragment).binding!!.editText.setSelection(resource.binding!!.editText.text!!.length)
                }
            }
            1 -> (resource as StateController).apply {
                setState(getState())
            }
            else -> (resource as FocusDelegate).apply {
                mHasFocus = hasFocus

                updateAuto()

                if (!hasFocus) {
                    setState(false)
                    pendingRequestAuto = false
                }
            }
        }
    }
}
