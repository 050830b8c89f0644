package app.filter

import android.view.View
import com.rendanex.base.BaseViewHolder
import com.rendanex.pdfscanner.databinding.ItemFilterBinding

/** One row of the filter list; the adapter sets [binding] right after creating it. */
class FilterHolder(view: View) : BaseViewHolder(view) {
    lateinit var binding: ItemFilterBinding
}
