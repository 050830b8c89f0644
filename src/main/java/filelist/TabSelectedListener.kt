package filelist

import app.texteditor.BackgroundTask
import com.google.android.material.tabs.TabLayout
import com.rendanex.pdfscanner.ui.filecat.FileCatActivity

/** A file-type tab was picked: the list reloads with the files of that type. */
class TabSelectedListener(val activity: FileCatActivity, val kind: Int) : TabLayout.OnTabSelectedListener {
  override fun onTabSelected(tab: TabLayout.Tab) {
    val type = tab.tag as? Int ?: return
    if (type == activity.fileType && activity.pendingItems.isNotEmpty()) return
    activity.fileType = type
    activity.showDefaultLoading()
    activity.loadAdAsync("loadFileByType", BackgroundTask(activity, 2))
  }

  override fun onTabUnselected(tab: TabLayout.Tab) {}

  override fun onTabReselected(tab: TabLayout.Tab) {}
}
