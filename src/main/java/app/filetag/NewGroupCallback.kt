/*
 * Handles the new-group name dialog for a ProjectFragment. isValid rejects a name that a MyGroup
 * already uses. onItemSelected saves the new group and, only at the top level where currentPath is
 * empty, puts it first in the fragment's list. Focus changes show or hide the keyboard through the
 * host's callback, and nothing happens if that callback is null.
 */
package app.filetag

import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import app.scan.callback.TextInputCallback
import com.rendanex.pdfscanner.databinding.FragmentProjectBinding
import com.rendanex.pdfscanner.model.MyGroup

class NewGroupCallback(val host: ProjectFragment) : TextInputCallback {

    override fun onItemSelected(name: String) {
        val group = MyGroup(name)
        group.save()
        val fragment = host
        // Inside a sub-path the group is still saved, but it is not added to the visible list.
        if (fragment.currentPath.isEmpty()) {
            fragment.groups.add(0, group)
            (fragment.binding as FragmentProjectBinding?)?.recyclerView?.adapter?.let {
                it.notifyItemRangeInserted(0, 1)
            }
            ProjectFragment.updateEmptyState(fragment)
        }
    }

    override fun onFieldChanged(text: AppCompatEditText, hasFocus: Boolean) {
        if (hasFocus) {
            host.callback?.showKeyboard(text)
        } else {
            host.callback?.hideKeyboard(text)
        }
    }

    override fun isValid(content: String): Boolean {
        val valid = MyGroup.findByName(content) == null
        if (!valid) {
            // A duplicate name shows a short toast and returns false, so the name is refused.
            Toast.makeText(host.requireContext(), 2131886381, 0).show()
        }
        return valid
    }
}
