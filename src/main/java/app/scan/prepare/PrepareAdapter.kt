/*
 * Feeds the prepare screen's list in one of two shapes, chosen by mode. In mode 0 the items are
 * pages, each shown by PageExtractorViewHolder, plus one trailing add-new cell of view type 1. Any
 * other mode shows file categories through FileCatViewHolder. Both shapes size their cells with
 * itemHeight, so it must be set before holders are created.
 */
package app.scan.prepare

import com.rendanex.pdfscanner.R
import android.content.Context
import android.view.ViewGroup
import app.adapter.CallbackAdapter
import com.rendanex.base.InflatingAdapter
import app.ui.files.FileCatViewHolder
import com.rendanex.pdfscanner.databinding.ItemPageAddNewBinding
import com.rendanex.pdfscanner.databinding.ItemPageExtractorBinding
import com.rendanex.pdfscanner.model.FileCat
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.model.Page
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class PrepareAdapter(context: Context, val mode: Int) : InflatingAdapter(context) {
    /**
     * Holds Page objects in mode 0 and FileCat objects otherwise, and must be assigned before the
     * list asks for its count.
     */
    lateinit var items: ArrayList<*>
    var itemHeight: Int = 0
    /**
     * Only used outside mode 0, where it is cast to CallbackAdapter for each category holder.
     */
    var listener: Any? = null

    // Mode 0 lists pages followed by one "add new" cell; other modes list file categories.
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> items.size + 1
            else -> items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            // For example, with 3 pages, positions 0 to 2 are type 0 and position 3, the extra
            // cell, is type 1.
            0 -> if (position >= items.size) 1 else 0
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val pageHolder = holder as PageViewHolder
                // The bounds check skips the trailing add-new position, whose holder has nothing
                // to bind.
                if (position >= 0) {
                    val items = this.items
                    if (position < items.size) {
                        val page = items[position] as Page
                        pageHolder.bind(context, page)
                    }
                }
            }
            else -> {
                val catHolder = holder as FileCatViewHolder
                val cat = items[position] as FileCat
                val context = this.context
                // The holder itself handles clicks on the whole row.
                catHolder.itemView.setOnClickListener(catHolder)
                val fileTypeIcon = FileInfo.fileTypeIcon(cat.type)
                catHolder.iconView.setImageResource(fileTypeIcon)
                catHolder.nameView.text = cat.displayName(context)
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): ViewHolder {
        return when (mode) {
            0 -> {
                val height = itemHeight
                val inflater = this.inflater
                if (viewType == 0) {
                    val binding = ItemPageExtractorBinding.bind(inflater.inflate(R.layout.item_page_extractor, group, false))
                    val holder = PageExtractorViewHolder(height, binding)
                    // bind reads itemBinding, so it must be set here before the holder is
                    // returned.
                    holder.itemBinding = binding
                    holder
                } else {
                    val binding = ItemPageAddNewBinding.bind(inflater.inflate(R.layout.item_page_add_new, group, false))
                    PageAddNewViewHolder(height, binding)
                }
            }
            else -> {
                val view = inflater.inflate(R.layout.item_file_cat_unk, group, false)
                FileCatViewHolder(view, listener as CallbackAdapter?, itemHeight)
            }
        }
    }
}
