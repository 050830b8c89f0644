/*
 * Binds FileInfo rows into list or grid cells: each cell shows the name and path with filterKey
 * highlighted, a thumbnail loaded by Glide and an optional type badge.
 */
package app.ui.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendanex.base.InflatingAdapter
import com.bumptech.glide.Glide
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.FileInfo

class FileListAdapter(ctx: Context) : InflatingAdapter(ctx) {
    var files: ArrayList<FileInfo> = ArrayList()
    var listMode: Boolean = false
    var filterKey = ""
    var placeholderRes = 0
    var itemHeight = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // listMode is read only when holders are created, so changing it later does not alter
        // cells already built; itemHeight is passed along for grid cells.
        val layout = if (listMode) R.layout.view_file_listview else R.layout.view_file_gridview
        return FileViewHolder(itemHeight, this.inflater.inflate(layout, parent, false))
    }

    override fun getItemCount(): Int {
        return files.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as FileViewHolder
        val info = files[position]
        val colorLight = context.getColor(R.color.colorAccent)
        holder.nameView.highlightText(colorLight, info.displayName, filterKey)
        holder.nameView.isSelected = true
        // Private files show a fixed label instead of their path, and that label gets no
        // highlight.
        if (info.isPrivatePath(context)) {
            holder.pathView.setText(R.string.private_file)
        } else {
            holder.pathView.highlightText(colorLight, info.displayPathShort(), filterKey)
        }
        val holderExt = info.holderExt()
        // The same holderExt drawable serves as placeholder while loading and as the image when
        // loading fails.
        Glide.with(context).load(info.thumb).error(holderExt).placeholder(holderExt)
            .into(holder.thumbView)

        val type = info.fileType
        val placeholder = holder.typeIcon
        // The badge shows only for fileType 1 with a non-zero placeholderRes; every other case
        // sets GONE, so recycled cells never keep a stale badge.
        if (type == 1 && placeholderRes != 0) {
            placeholder.setImageResource(placeholderRes)
            placeholder.visibility = View.VISIBLE
        } else {
            placeholder.visibility = View.GONE
        }
    }
}
