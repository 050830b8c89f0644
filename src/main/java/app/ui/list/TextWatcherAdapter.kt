package app.ui.list

import android.text.Editable
import android.text.TextWatcher
import com.rendanex.pdfscanner.ui.filecat.FileCatActivity
import com.rendanex.pdfscanner.ui.picker.PdfPickerActivity
import com.rendanex.pdfscanner.ui.view.TopBarViewer

/**
 * Live filter of a text field. Kind 0: the file list of FileCatActivity; kind 1: the file list of
 * PdfPickerActivity; kind 2: the search key of a viewer's TopBarViewer.
 */
class TextWatcherAdapter(val owner: Any, val kind: Int) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

  override fun afterTextChanged(s: Editable?) {
    val text = s?.toString() ?: ""
    when (kind) {
      0 -> (owner as FileCatActivity).fileListFragment?.applyFilter(text, false)
      1 -> (owner as PdfPickerActivity).fileListFragment?.applyFilter(text, false)
      else -> (owner as TopBarViewer).notifySearchKey(text.trim())
    }
  }
}
