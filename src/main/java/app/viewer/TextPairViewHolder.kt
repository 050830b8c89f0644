/*
 * Caches the file-name and size text views of one row, found once when the holder is built.
 */
package app.viewer

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.rendanex.base.BaseViewHolder
import com.rendanex.pdfscanner.R

class TextPairViewHolder(view: View) : BaseViewHolder(view) {
    val titleView = itemView.findViewById<AppCompatTextView>(R.id.text_file_name)
    val sizeView = itemView.findViewById<AppCompatTextView>(R.id.text_size)
}
