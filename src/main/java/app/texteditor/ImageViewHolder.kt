/*
 * Holds one list row that shows an image, exposing its AppCompatImageView found by R.id.imageView.
 */
package app.texteditor

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.rendanex.base.BaseViewHolder
import com.rendanex.pdfscanner.R

class ImageViewHolder(view: View) : BaseViewHolder(view) {
    val imageView: AppCompatImageView = view.findViewById(R.id.imageView)
}
