/*
 * Password prompt for the host. It preselects the remember option from the host, wires the prompt
 * toggle and the confirm button to DialogClickHandler, and opens the keyboard on the input.
 * Dismissing without a confirmed password finishes the host activity.
 */
package app.viewer

import android.content.DialogInterface
import android.util.Log
import android.view.ViewGroup
import com.rendanex.base.BaseDialogFragment
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.DialogPasswordBinding

class PasswordDialogFragment :
    BaseDialogFragment<DialogPasswordBinding, FileListFragment>() {
    /**
     * Set by DialogClickHandler just before dismiss; onDismiss reads it to tell a confirmed
     * password from a cancel.
     */
    var submitted = false

    override fun createBinding(container: ViewGroup?) {
        binding = DialogPasswordBinding.bind(layoutInflater.inflate(R.layout.dialog_password, container, false))
    }

    override fun initViews() {
        with(binding!!) {
            promptText.isSelected = (callback!!).rememberPassword()
            promptText.setOnClickListener(DialogClickHandler(this@PasswordDialogFragment, DialogClickHandler.MODE_PROMPT))
            confirmButton.setOnClickListener(DialogClickHandler(this@PasswordDialogFragment, DialogClickHandler.MODE_CONFIRM))
            (callback as FileListFragment?)?.showKeyboard(passwordInput)
        }
    }



    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!submitted) {
            val activity = callback as BaseFileViewerActivity<*>?
            if (activity != null) {
                Log.d("BaseFileViewerActivity", "onPasswordCancel: ")
                activity.finish()
            }
        }
    }

}
