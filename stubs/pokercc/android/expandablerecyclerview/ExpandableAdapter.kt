// Stand-in for pokercc's ExpandableAdapter (see ExpandableRecyclerView.kt): flattens groups and the
// children of open groups into one list; a tap on a group row opens or closes it.
package pokercc.android.expandablerecyclerview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ExpandableAdapter<VH : ExpandableAdapter.ViewHolder> : RecyclerView.Adapter<VH>() {

  abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

  private val expanded = HashSet<Int>()

  abstract fun getGroupCount(): Int

  abstract fun getChildCount(groupPosition: Int): Int

  abstract fun onCreateGroupViewHolder(viewGroup: ViewGroup, viewType: Int): VH

  abstract fun onCreateChildViewHolder(viewGroup: ViewGroup, viewType: Int): VH

  abstract fun onBindGroupViewHolder(holder: VH, groupPosition: Int, expand: Boolean, payloads: List<Any>)

  abstract fun onBindChildViewHolder(holder: VH, groupPosition: Int, childPosition: Int, payloads: List<Any>)

  open fun onGroupViewHolderExpandChange(holder: VH, groupPosition: Int, animDuration: Long, expand: Boolean) {}

  open fun getGroupItemViewType(groupPosition: Int): Int = 0

  open fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int = 0

  fun isExpand(groupPosition: Int): Boolean = groupPosition in expanded

  /**
   * The anim flag is ignored and the whole list is rebound, where the library animates the group's
   * child rows in or out.
   */
  fun expandGroup(groupPosition: Int, anim: Boolean) {
    if (expanded.add(groupPosition)) notifyDataSetChanged()
  }

  fun collapseGroup(groupPosition: Int, anim: Boolean) {
    if (expanded.remove(groupPosition)) notifyDataSetChanged()
  }

  fun collapseAllGroup() {
    expanded.clear()
    notifyDataSetChanged()
  }

  /** (group, child) of a flat position; child is -1 for a group row. */
  private fun locate(position: Int): Pair<Int, Int> {
    var index = position
    for (group in 0 until getGroupCount()) {
      if (index == 0) return group to -1
      index--
      if (isExpand(group)) {
        val children = getChildCount(group)
        if (index < children) return group to index
        index -= children
      }
    }
    throw IndexOutOfBoundsException("position $position")
  }

  final override fun getItemCount(): Int {
    var count = 0
    for (group in 0 until getGroupCount()) {
      count++
      if (isExpand(group)) count += getChildCount(group)
    }
    return count
  }

  final override fun getItemViewType(position: Int): Int {
    val (group, child) = locate(position)
    return if (child < 0) GROUP_TYPE_BASE + getGroupItemViewType(group) else CHILD_TYPE_BASE + getChildItemViewType(group, child)
  }

  final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
    if (viewType >= CHILD_TYPE_BASE) onCreateChildViewHolder(parent, viewType - CHILD_TYPE_BASE)
    else onCreateGroupViewHolder(parent, viewType - GROUP_TYPE_BASE)

  final override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, position, emptyList())

  final override fun onBindViewHolder(holder: VH, position: Int, payloads: List<Any>) {
    val (group, child) = locate(position)
    if (child < 0) {
      // Set first, so the subclass may put its own click handling in place while binding.
      holder.itemView.setOnClickListener {
        val open = !isExpand(group)
        onGroupViewHolderExpandChange(holder, group, 0L, open)
        if (open) expandGroup(group, true) else collapseGroup(group, true)
      }
      onBindGroupViewHolder(holder, group, isExpand(group), payloads)
    } else {
      onBindChildViewHolder(holder, group, child, payloads)
    }
  }

  companion object {
    private const val GROUP_TYPE_BASE = 0
    private const val CHILD_TYPE_BASE = 1_000_000
  }
}
