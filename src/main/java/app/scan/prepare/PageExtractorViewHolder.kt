package app.scan.prepare

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import com.rendanex.pdfscanner.databinding.ItemPageExtractorBinding
import com.rendanex.pdfscanner.model.Page

class PageExtractorViewHolder(height: Int, binding: ViewBinding) : PageViewHolder(height, binding) {
    lateinit var itemBinding: ItemPageExtractorBinding

    override fun bind(context: Context, item: Page) {
        val binding = itemBinding
        binding.iconView.isSelected = item.enable
        val label = binding.labelView
        if (item.enable) {
            label.text = context.getString(2131886278, item.pageIndex)
        } else {
            label.setText(2131886583)
        }
        com.bumptech.glide.b_2.b(context).b(context)
            .o(item.currentResultPath())
            .e(2131231105)
            .d(k1.j.b)
            .r()
            .a(A1.f_2().v(r1.m_2.d, r1.h_2()))
            .D(binding.checkView)
        binding.contentLayout.visibility = if (item.isProcessing()) View.VISIBLE else View.GONE
    }
}
