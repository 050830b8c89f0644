package filelist

import android.view.View
import com.rendanex.pdfscanner.ui.filecat.FileCatActivity

/**
 * Kind 0: the search field is about to fade in, so it becomes visible. Kind 1: the tabs are about
 * to fade in, so they become visible. Kind 2: selects the tab of the activity's file type.
 */
class FileCatAction(val activity: FileCatActivity, val kind: Int) : Runnable {
  override fun run() {
    val binding = activity.binding
    when (kind) {
      0 -> binding.textInput.visibility = View.VISIBLE
      1 -> binding.tabLayout.visibility = View.VISIBLE
      else -> {
        val tabs = binding.tabLayout
        for (i in 0 until tabs.tabCount) {
          val tab = tabs.getTabAt(i) ?: continue
          if (tab.tag == activity.fileType) {
            if (!tab.isSelected) tab.select()
            return
          }
        }
      }
    }
  }
}
