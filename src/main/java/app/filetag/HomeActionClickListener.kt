/*
 * Routes a tap on one of the project screen's action views to a task chosen by the action number
 * given at construction. Action 0 asks for a new group name, 1 and 2 clear the search, and 3 or
 * any other value opens the scan preparation screen through the owner's pick-file launcher.
 */
package app.filetag

import android.content.Intent
import android.view.View
import app.scan.callback.InputDialog
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity

class HomeActionClickListener(val owner: ProjectFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Action 3 and the fallback differ only in the extra they send: 100 for 3, and 101 for any
        // other unmatched value, negatives included.
        when (this.action) {
            0 -> {
                // The dialog's result is handed to NewGroupCallback, which holds the owner
                // fragment.
                InputDialog(
                    this.owner.requireContext(),
                    this.owner.getResources().getString(R.string.message_enter_folder_name_dialog),
                    android.R.string.ok,
                    NewGroupCallback(this.owner)
                ).show()
                return
            }
            1 -> {
                owner.clearSearch()
                return
            }
            2 -> {
                owner.clearSearch()
                return
            }

            3 -> {
                val pickFileLauncher = owner.pickFileLauncher
                val intent = Intent(owner.requireContext(), PrepareScanActivity::class.java)
                intent.putExtra("arg_action_after_permission", 100)
                pickFileLauncher.launch(intent)
            }
            else -> {
                val pickFileLauncher = owner.pickFileLauncher
                val intent = Intent(owner.requireContext(), PrepareScanActivity::class.java)
                intent.putExtra("arg_action_after_permission", 101)
                pickFileLauncher.launch(intent)
            }
        }
    }
}
