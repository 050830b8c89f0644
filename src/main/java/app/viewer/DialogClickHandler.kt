/*
 * Handles clicks in the password dialog. Prompt mode flips the remember choice shown by the prompt
 * text. Any other mode reads the typed password and either passes it on or shakes the input.
 */
package app.viewer

import android.view.View
import android.view.animation.AnimationUtils
import com.rendanex.pdfscanner.R

class DialogClickHandler(
    val owner: PasswordDialogFragment,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            MODE_PROMPT -> {
                owner.binding!!.promptText.isSelected = !owner.binding!!.promptText.isSelected
            }

            else -> {
                val password = owner.binding!!.passwordInput.text.toString()
                    .trim()
                // Whitespace-only input trims to empty, so it shakes instead of submitting.
                // submitted is set before dismiss so that onDismiss does not finish the host.
                if (password.isNotEmpty()) {
                    owner.submitted = true
                    owner.dismiss()
                    (owner.callback as FileListFragment?)?.onPasswordEntered(password, owner.binding!!.promptText.isSelected)
                } else {
                    val animation = AnimationUtils.loadAnimation(owner.requireContext(), R.anim.shake)
                    owner.binding!!.passwordInput.startAnimation(animation)
                }
            }
        }

    }

    companion object {
        const val MODE_PROMPT = 0
        const val MODE_CONFIRM = 1
    }
}
