package app.scan.prepare

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.rendanex.pdfscanner.model.Page

class PageAddNewViewHolder(height: Int, binding: ViewBinding) : PageViewHolder(height, binding) {

    // The add-new cell has no page content to bind.
    override fun bind(context: Context, item: Page) {
    }
}
