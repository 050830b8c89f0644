package app.input

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

/**
 * A password field with a show/hide toggle (ClickDispatcher 6 swaps the masking); the toggle is
 * selected while the password is shown in clear.
 */
class PasswordToggleHelper(val passwordField: EditText?, val toggle: View?) {

    fun refresh() {
        toggle?.isSelected = passwordField != null &&
            passwordField.transformationMethod !is PasswordTransformationMethod
    }
}
