package app.message

import androidx.appcompat.widget.AppCompatEditText
import app.viewer.FileViewerOpFragment
import app.viewer.ViewerCallback

/**
 * Callback picked by kind; value holds what the kind works on.
 * Kind 20: the viewer's create-tag dialog (ScannerDialog): the keyboard follows the input's focus,
 * and a new tag becomes a chip of the FileViewerOpFragment's tag picker and a tag of its file.
 */
class MessageHolder(val kind: Int, var value: Any?) : ViewerCallback {

    override fun toggleKeyboard(text: AppCompatEditText, show: Boolean) {
        val fragment = value as FileViewerOpFragment
        if (show) fragment.showKeyboard(text) else fragment.hideKeyboard(text)
    }

    override fun addTagIfValid(tag: String) {
        val fragment = value as FileViewerOpFragment
        if (fragment.tagController?.addTag(tag) == true) {
            fragment.fileInfo?.addTag(tag)
        }
    }
}
