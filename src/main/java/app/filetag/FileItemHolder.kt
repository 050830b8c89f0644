/*
 * Fills one file row with the title, the short path, a relative or full modified date, and a Glide
 * thumbnail that falls back to the drawable for the file's extension.
 */
package app.filetag

import android.content.Context
import android.view.View
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ItemFileMyCreatorBinding
import com.rendanex.pdfscanner.model.FileInfo

class FileItemHolder(view: View) : FileViewHolder(view) {
    /**
     * Must be assigned before bindFile runs, since reading a lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemFileMyCreatorBinding

    override fun bindFile(context: Context?, info: FileInfo) {
        binding.titleView.setText(info.displayName)
        binding.titleView.setSelected(true)
        binding.pathView.setText(info.displayPathShort())
        val days = info.lastUpdateInDays()
        val sizeView = binding.sizeView
        // A file updated 0 days ago reads "today" and one updated 1 day ago reads "yesterday"; 2
        // or more days shows the full modified date.
        when (days) {
            0 -> sizeView.setText(R.string.display_day_today)
            1 -> sizeView.setText(R.string.display_day_yesterday)
            else -> sizeView.setText(info.modifiedDisplay())
        }

        // The same holderExt drawable is the placeholder and the error image.
        val ext = info.holderExt()

        // Load thumbnail
        com.bumptech.glide.Glide.with(context!!).load(info.thumb)
            .placeholder(ext).error(ext).into(binding.imageView)
    }
}
