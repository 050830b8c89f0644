/*
 * Lets ItemTouchHelper drag grid items in all four directions. Each move reorders activity.pages
 * in place and notifies the adapter. When the drag ends, the page indices are renumbered and every
 * item is rebound.
 */
package prescan

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import java.util.Collections

/** Drag to reorder the prepare-scan page grid (a long press starts the drag; no swipe). */
class PrepareTouchCallback(val activity: PrepareScanActivity) : ItemTouchHelper.Callback() {

  override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
    val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    return makeMovementFlags(dragFlags, 0)
  }

  override fun onMove(
    recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
  ): Boolean {
    // bindingAdapterPosition is NO_POSITION (-1) while an update is pending, so the range check
    // rejects such moves with false.
    val from = viewHolder.bindingAdapterPosition
    val to = target.bindingAdapterPosition
    val pages = activity.pages
    if (from < 0 || to < 0 || from >= pages.size || to >= pages.size) return false
    // Rotating the sublist moves one page and shifts the ones between. For example, [A,B,C,D] from
    // 0 to 2 rotates [A,B,C] by -1 to [B,C,A], giving [B,C,A,D].
    if (from < to) Collections.rotate(pages.subList(from, to + 1), -1) else Collections.rotate(pages.subList(to, from + 1), 1)
    activity.isImporting = false
    recyclerView.adapter?.notifyItemMoved(from, to)
    return true
  }

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

  override fun isLongPressDragEnabled(): Boolean = true

  override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
    super.clearView(recyclerView, viewHolder)
    // The page numbers follow the new order.
    activity.updatePageIndices()
    // notifyItemMoved does not rebind, so the whole range is refreshed to show the renumbered
    // pages.
    recyclerView.adapter?.notifyItemRangeChanged(0, activity.pages.size)
  }
}
