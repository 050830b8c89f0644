/*
 * Serves one of two lists, chosen by mode. In mode 0 each row is a tag group with its file count
 * and up to four file previews; in any other mode each row is a page of search results with the
 * query highlighted. The untyped extra field changes meaning with mode: it must hold an
 * ActionDispatcher, or null, when holders are created in mode 0, and the query String when rows
 * are bound in other modes. items must be assigned before the RecyclerView asks for a count.
 */
package app.filetag

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.rendanex.base.InflatingAdapter
import app.bridge.ActionDispatcher
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.Content
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.model.FileTag
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.viewer.SearchResultViewHolder

class FileTagAdapter(context: Context, val mode: Int) : InflatingAdapter(context) {
    var extra: Any? = null

    /**
     * Each element is cast to FileTag in mode 0 and to Content otherwise, so the element type must
     * match mode.
     */
    lateinit var items: List<*>

    override fun getItemCount(): Int = when (mode) {
        0 -> items.size
        else -> items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val vh = holder as TagGroupHolder
                val tag = items[position] as FileTag
                val ct = context!!
                // The "recent" tag gets a localized header instead of its raw name, while a tag
                // "work" with 3 files shows as "work (3)".
                val isRecent = tag.tag == "recent"

                vh.titleView.text = if (isRecent) {
                    buildString { append(ct.getText(R.string.header_recent)).append(" (").append(tag.files.size).append(")")}
                } else {
                    buildString { append(tag.tag).append(" (").append(tag.files.size).append(")") }
                }
                // The holder listens for clicks on the whole row, and its onClick sends any view
                // that is not a file slot to the group action.
                vh.itemView.setOnClickListener(vh)

                val isEmpty = tag.files.isEmpty()
                val fileViews = vh.fileViews

                val emptyView = vh.emptyView
                // INVISIBLE, unlike GONE, keeps the preview slots' space in the layout.
                if (isEmpty) {
                    fileViews.forEach { it.visibility = View.INVISIBLE }
                    emptyView.visibility = View.VISIBLE
                } else {
                    emptyView.visibility = View.GONE

                    // Slots past the tag's file count are hidden, so with 2 files slots 0 and 1
                    // are filled and slots 2 and 3 become invisible.
                    for (index in fileViews.withIndex()) {
                        // get the next file view
                        val view = index.value
                        val i = index.index
                        view.setOnClickListener(vh)
                        if (i < tag.files.size) {
                            view.visibility = View.VISIBLE
                            val fileInfo = tag.files[i] as FileInfo
                            val holderExt = fileInfo.holderExt()
                            // Only the extension-based drawable is loaded here, not the file
                            // thumbnail that FileItemHolder loads.
                            com.bumptech.glide.Glide.with(view.context).`as`(Drawable::class.java).load(holderExt)
                                .into(view.binding.imageView)
                            view.binding.titleView.text = fileInfo.displayName
                            val days = fileInfo.lastUpdateInDays()
                            val sizeView = view.binding.sizeView
                            when (days) {
                                0 -> sizeView.setText(R.string.display_day_today)
                                1 -> sizeView.setText(R.string.display_day_yesterday)
                                else -> sizeView.setText(fileInfo.modifiedDisplay())
                            }


                        } else {
                            view.visibility = View.INVISIBLE
                        }
                    }
                }
            }

            else -> {
                val vh = holder as SearchResultViewHolder
                val content = items[position] as Content
                val query = extra as String
                val ct = context!!
                val textColor = ct.getColor(R.color.colorTextSnippet)
                // Pages are stored zero-based, so a content.page of 0 is shown as page 1.
                val title = ct.getString(R.string.text_page_n, content.page + 1)
                vh.titleView.text = title
                vh.contentView.highlightText(textColor, content.body, query)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (mode) {
            0 -> {
                val view = inflater.inflate(R.layout.item_tag_group, parent, false)
                val holder = TagGroupHolder(view, extra as ActionDispatcher?)
                holder
            }

            else -> {
                val v = inflater.inflate(R.layout.item_search_result, parent, false)
                SearchResultViewHolder(v)
            }
        }
    }
}
