/*
 * Turns clicks in the watermark editor into one of four actions, chosen by the code the listener
 * was built with. Codes 0 and 1 move the editor's view switcher forward or back, but only from the
 * expected page. Code 2 opens a text-entry dialog, and any other code disables the editor controls
 * and asks PageEditorActivity to remove the watermark. WatermarkFragment creates one instance for
 * each button.
 */
package app.filter

import app.adapter.CallbackAdapter
import app.filetag.MultiModeDialog
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentWatermarkEditorBinding
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import android.util.Log
import android.view.View

class ActionClickListener(val fragment: WatermarkFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (action) {
            0 -> {
                val binding = fragment.binding as FragmentWatermarkEditorBinding
                // Checking the current child first makes repeated taps harmless: showNext runs
                // only while layout_option is showing, so a second tap cannot move past the target
                // page.
                if (binding.viewSwitcher.currentView.id == R.id.layout_option) {
                    binding.viewSwitcher.showNext()
                }
            }

            1 -> {
                val parentBinding = fragment.binding as FragmentWatermarkEditorBinding
                // This is the mirror of action 0: showPrevious runs only while root_layout is
                // showing.
                if (parentBinding.viewSwitcher.currentView.id == R.id.root_layout) {
                    parentBinding.viewSwitcher.showPrevious()
                }
            }

            2 -> {
                Log.d("showDialogInputContent", "[]")
                val context = fragment.requireContext()
                val text = fragment.watermark.text
                // The dialog starts with the current watermark text, and its confirm result goes
                // to the dialog's extraData.
                val onTextEntered = CallbackAdapter(13, fragment)
                val dialog = MultiModeDialog(context, 2131951641, 2)
                dialog.payload = text
                dialog.extraData = onTextEntered
                dialog.show()
            }

            else -> {
                // The controls are disabled before the removal call, so a null callback leaves
                // them disabled without removing anything.
                fragment.setControlsEnabled(false)
                val activity = fragment.callback as PageEditorActivity?
                activity?.removeWatermark()
            }
        }
    }

}
