/*
 * Handles the rename dialog's input. A tag is renamed and saved at once and its row is refreshed,
 * while a project rename runs as a ProjectTask through loadAdAsync. Focus changes show or hide the
 * keyboard.
 */
package app.filetag

import androidx.appcompat.widget.AppCompatEditText
import app.scan.callback.TextInputCallback
import app.util.FileUtils
import com.rendanex.pdfscanner.model.IGroup
import com.rendanex.pdfscanner.model.MyGroup
import java.util.Locale

class RenameListener(
    val group: IGroup,
    val host: ProjectFragment
): TextInputCallback {
    override fun onItemSelected(name: String) {
        if(group.isContainer){
            (group as MyGroup).name = name
            group.save()
            host.binding?.recyclerView?.adapter?.notifyItemChanged(host.groups.indexOf(group))
        }else{
            host.loadAdAsync(
                "rename",
                ProjectTask(
                    group, host, name
                )
            )
        }
    }

    override fun onFieldChanged(editText: AppCompatEditText?, hasFocus: Boolean) {
        if (hasFocus) {
            host.callback?.showKeyboard(editText!!)
        } else {
            host.callback?.hideKeyboard(editText!!)
        }
    }

    override fun isValid(content: String): Boolean {
        return if(group.isContainer){
            // A tag name must also be unused by any other tag.
            FileUtils.isValidName(content) && MyGroup.findByName(content) == null
        }else{
            // Validates the name after lowercasing it and removing every ".pdf", so "Scan.PDF" is
            // checked as "scan".
            FileUtils.isValidName(content.lowercase(Locale.ROOT).replace(".pdf", ""))
        }
    }
}
