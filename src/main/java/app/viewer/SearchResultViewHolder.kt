/*
 * Holds the title and highlighting content views of one search-result row, found once when the
 * holder is built.
 */
package app.viewer

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.rendanex.base.BaseViewHolder
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.ui.view.HighLightTextView

class SearchResultViewHolder(view: View) : BaseViewHolder(view) {
    val titleView: AppCompatTextView = itemView.findViewById(R.id.title_text)
    val contentView: HighLightTextView = itemView.findViewById(R.id.content_text)
}
