package scan

import android.app.AlertDialog
import android.widget.EditText
import android.widget.Toast
import app.viewer.TagEditListener
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.ui.scan.ScannerResultActivity

/**
 * The tag chips of the scan result screen: a toggled chip adds or removes the tag on the result
 * file; the last chip asks for a new tag, which becomes a chip (selected) and a tag of the file.
 */
class ResultTagListener(val activity: ScannerResultActivity) : TagEditListener {

  private fun file(): FileInfo? = try {
    activity.fileInfo
  } catch (e: UninitializedPropertyAccessException) {
    null
  }

  override fun updateTag(tag: String, add: Boolean) {
    val file = file() ?: return
    if (add) file.addTag(tag) else file.removeTag(tag)
  }

  override fun showCreateTagDialog() {
    val input = EditText(activity)
    AlertDialog.Builder(activity)
      .setView(input)
      .setPositiveButton(android.R.string.ok) { _, _ ->
        // Commas separate the stored tags, so they become underscores.
        val tag = input.text.toString().trim().replace(",", "_")
        if (tag.isNotEmpty() && activity.jumpDragActionHandler.addTag(tag)) updateTag(tag, true)
      }
      .setNegativeButton(android.R.string.cancel, null)
      .show()
  }

  override fun showDeleteTagDialog(tag: String) {}

  override fun showToast() {
    Toast.makeText(activity, activity.getString(R.string.dragged, 8), Toast.LENGTH_SHORT).show()
  }
}
