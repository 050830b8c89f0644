/*
 * Looks up a file cell's name, path, thumbnail and type badge views once, when the holder is
 * built.
 */
package app.ui.list

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.rendanex.base.BaseViewHolder
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.ui.view.HighLightTextView

class FileViewHolder(height: Int, view: View) : BaseViewHolder(view) {
    val nameView: HighLightTextView
    val pathView: HighLightTextView
    val thumbView: AppCompatImageView
    val typeIcon: AppCompatImageView

    init {
        // A positive height overrides the layout's height, as for grid cells; 0 keeps the height
        // from the XML.
        if (height > 0) {
            view.layoutParams.height = height
        }

        nameView = view.findViewById(R.id.nameView)

        pathView = view.findViewById(R.id.pathView)

        thumbView = view.findViewById(R.id.iconView)
        typeIcon = view.findViewById(R.id.typeIcon)
    }
}
