package app.texteditor

import android.view.View

/**
 * The int decides which type resource is cast to.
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
        }
    }
}
