package searching

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.rendanex.pdfscanner.ui.search.SearchFileActivity

/** Kind 0: the keyboard's search key in the search screen starts the search with the trimmed text. */
class EditorActionListener(val kind: Int, val activity: SearchFileActivity) : TextView.OnEditorActionListener {
  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    val search = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
      (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)
    if (!search) return false
    activity.hideKeyboard(activity.binding.searchInput)
    activity.startSearch(activity.binding.searchInput.text.toString().trim())
    return true
  }
}
