package app.input

import android.view.View
import android.widget.EditText

/**
 * A text field with a clear button (ClickDispatcher 4 clears the field); the button shows only
 * while the field has text.
 */
class ClearTextHelper(val inputField: EditText?, val clearButton: View?) {

    fun refresh() {
        clearButton?.visibility = if (inputField?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
