package callback

import androidx.appcompat.widget.AppCompatEditText

/**
 * Commands of a viewer's top bar (TopBarViewer), carried out by the viewer screen. A viewer may
 * answer the search pair under the other names: onFindNext = onGotoSearchResult,
 * onSearchModeEnable = onSearchFocusChange.
 */
interface ViewerCallback {
  fun onFindNext() = onGotoSearchResult()

  fun onGotoSearchResult() {}

  fun onSearchKeyChange(key: String)

  fun onTableContentClick()

  fun onSearchModeEnable(editText: AppCompatEditText?, enable: Boolean) = onSearchFocusChange(editText, enable)

  fun onSearchFocusChange(editText: AppCompatEditText?, focused: Boolean) {}

  fun onScrollModeChange(horizontal: Boolean)

  fun onCopyContentClick()
}
