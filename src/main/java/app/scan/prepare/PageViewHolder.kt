/*
 * Base holder for prepare-list cells: it sets each cell's root height to the value given at
 * construction, and subclasses fill the cell in bind.
 */
package app.scan.prepare

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.rendanex.base.BaseViewHolder
import com.rendanex.pdfscanner.model.Page

abstract class PageViewHolder(height: Int, binding: ViewBinding) : BaseViewHolder(binding.root) {

    init {
        binding.root.layoutParams.height = height
    }

    abstract fun bind(context: Context, item: Page)
}
