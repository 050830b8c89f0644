/*
 * Feeds FileSearch results to an expandable list. Every entry of items must be a FileSearch,
 * because result() casts it. A group's child rows are the snippets left after the optional header
 * snippet, and they appear only when enableExpand() is true. Group and child rows share the Holder
 * type, with exactly one of its two bindings set. A new keyword collapses every group, and both
 * kinds of row highlight the keyword in highlightColor.
 */
package searching

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendanex.pdfscanner.databinding.ItemResultContentBinding
import com.rendanex.pdfscanner.databinding.ItemResultGroupBinding
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.model.FileSearch
import pokercc.android.expandablerecyclerview.ExpandableAdapter

/**
 * Search results: one group per file (name, or its first snippet when only the content matched),
 * with the matching snippets as children. The keyword is highlighted; a tap on a snippet, or on a
 * file without more snippets, goes to [listener].
 */
class SearchResultAdapter : ExpandableAdapter<SearchResultAdapter.Holder>() {
  /**
   * Must be assigned before the first holder is created, because both create methods inflate with
   * it.
   */
  lateinit var context: Context
  var keyword: String = ""
    set(value) {
      field = value
      // Collapses every group, so none stays expanded after the keyword changes.
      collapseAllGroup()
    }
  var items: MutableList<Any?> = ArrayList()
  var listener: ((FileSearch) -> Unit)? = null
  var highlightColor: Int = 0

  /**
   * The item view comes from whichever binding is non-null; if both are null, content!! throws.
   */
  class Holder(val group: ItemResultGroupBinding?, val content: ItemResultContentBinding?) :
    ExpandableAdapter.ViewHolder(group?.root ?: content!!.root)

  /**
   * Throws ClassCastException if the entry is not a FileSearch.
   */
  private fun result(groupPosition: Int) = items[groupPosition] as FileSearch

  /** The snippets shown as children (the first one heads the group when only content matched). */
  private fun children(search: FileSearch): List<String> =
    if (search.useFirstContentAsHeader()) search.contents.drop(1) else search.contents

  override fun getGroupCount(): Int = items.size

  override fun getChildCount(groupPosition: Int): Int {
    val search = result(groupPosition)
    // A result that cannot expand reports zero children, even when it has snippets.
    return if (search.enableExpand()) children(search).size else 0
  }

  override fun onCreateGroupViewHolder(viewGroup: ViewGroup, viewType: Int): Holder {
    // Inflated without a parent, so full-width, wrap-height params are set by hand.
    val binding = ItemResultGroupBinding.inflate(LayoutInflater.from(context))
    binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return Holder(binding, null)
  }

  override fun onCreateChildViewHolder(viewGroup: ViewGroup, viewType: Int): Holder {
    val binding = ItemResultContentBinding.inflate(LayoutInflater.from(context))
    binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return Holder(null, binding)
  }

  override fun onBindGroupViewHolder(holder: Holder, groupPosition: Int, expand: Boolean, payloads: List<Any>) {
    val search = result(groupPosition)
    val binding = holder.group ?: return
    binding.iconView.setImageResource(FileInfo.fileTypeIcon(search.info.fileType))
    // Take contents [s1,s2,s3] with the header flag set: s1 is the title and s2, s3 are the
    // children.
    val title = if (search.useFirstContentAsHeader()) search.contents.first() else search.info.displayName
    binding.textView.highlightText(highlightColor, title, keyword)
    val count = children(search).size
    // Shows a count only for an expandable group with children. For example, a header plus two
    // snippets shows "2", and a lone header snippet shows nothing.
    binding.countView.text = if (search.enableExpand() && count > 0) count.toString() else ""
    // Only a group that cannot expand reports a tap on itself; this code sets no listener on
    // expandable groups.
    if (!search.enableExpand()) {
      binding.root.setOnClickListener { listener?.invoke(search) }
    }
  }

  override fun onBindChildViewHolder(holder: Holder, groupPosition: Int, childPosition: Int, payloads: List<Any>) {
    val search = result(groupPosition)
    val binding = holder.content ?: return
    // childPosition indexes children(), so when the header flag is set, child 0 is contents[1].
    binding.textView.highlightText(highlightColor, children(search)[childPosition], keyword)
    // A tap on a snippet reports its whole FileSearch, not the snippet text.
    binding.root.setOnClickListener { listener?.invoke(search) }
  }
}
