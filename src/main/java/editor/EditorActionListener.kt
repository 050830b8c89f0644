package editor

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.rendanex.pdfscanner.ui.view.TopBarViewer

/** Kind 1: the search key of the keyboard in the viewer top bar acts as its find button. */
class EditorActionListener(val kind: Int, val owner: Any) : TextView.OnEditorActionListener {
  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    val search = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
      (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)
    if (!search) return false
    val topBar = owner as TopBarViewer
    topBar.onClick(topBar.binding.ibFind)
    return true
  }
}
