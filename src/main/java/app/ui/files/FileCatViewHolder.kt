package app.ui.files

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CallbackAdapter
import com.rendanex.pdfscanner.R

/**
 * A file-category cell (layout item_file_cat): icon (R.id.image) and name (R.id.title), [height]
 * pixels tall. The adapter sets the holder itself as the cell's click listener.
 */
class FileCatViewHolder(view: View, val listener: CallbackAdapter?, height: Int) :
    RecyclerView.ViewHolder(view), View.OnClickListener {
    val iconView: AppCompatImageView = view.findViewById(R.id.image)
    val nameView: AppCompatTextView = view.findViewById(R.id.title)

    init {
        if (height > 0) {
            view.layoutParams?.height = height
        }
    }

    /** No screen lists file categories through PrepareAdapter, so a tap has nothing to open. */
    override fun onClick(v: View) {
    }
}
