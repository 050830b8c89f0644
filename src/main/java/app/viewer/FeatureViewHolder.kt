/*
 * Holds the title and icon views of one feature cell and sets the cell's layout height to the
 * value FeatureAdapter passes in, before the views are looked up.
 */
package app.viewer

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.rendanex.base.BaseViewHolder
import com.rendanex.pdfscanner.R

class FeatureViewHolder(itemHeight:Int,itemView: View) :
    BaseViewHolder(itemView) {
    val title: AppCompatTextView
    val icon: ImageView

    init {
        itemView.getLayoutParams().height = itemHeight
        title = itemView.findViewById<View>(R.id.title) as AppCompatTextView
        icon = itemView.findViewById<View>(R.id.icon) as ImageView
    }
}
