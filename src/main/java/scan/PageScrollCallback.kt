package scan

import android.view.View
import com.rendanex.pdfscanner.ui.scan.ScannerActivity
import transform.OnItemClickListener

/**
 * Kind 0: a tap on the scanner's part strip. The tapped part becomes the only selected one (a
 * second tap on it deselects it), and the badge and page label follow.
 */
class PageScrollCallback(val kind: Int, val activity: ScannerActivity) : OnItemClickListener {
  override fun onItemClick(position: Int, view: View) {
    val parts = activity.parts
    if (position < 0 || position >= parts.size) return
    val wasSelected = parts[position].isSelect
    parts.forEachIndexed { index, part ->
      val select = index == position && !wasSelected
      if (part.isSelect != select) {
        part.isSelect = select
        activity.binding.listView.adapter?.notifyItemChanged(index)
      }
    }
    activity.updateSelectionBadge(if (activity.getSelectedPart() != null) 1 else 0)
    activity.updatePageLabel()
  }
}
