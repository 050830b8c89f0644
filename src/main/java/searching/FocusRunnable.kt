package searching

import com.rendanex.pdfscanner.ui.search.SearchFileActivity

/** Kind 1: once the search screen is laid out, the search field takes the focus and the keyboard opens. */
class FocusRunnable(val activity: SearchFileActivity, val kind: Int) : Runnable {
  override fun run() {
    if (activity.isFinishing) return
    activity.showKeyboard(activity.binding.searchInput)
  }
}
