/*
 * Shows one page cell in the prepare list: the selection icon and label follow the page's enabled
 * flag, the page's current result image is loaded into the preview, and a progress overlay shows
 * while the page is processing.
 */
package app.scan.prepare

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.rendanex.pdfscanner.databinding.ItemPageExtractorBinding
import com.rendanex.pdfscanner.model.Page

class PageExtractorViewHolder(height: Int, binding: ViewBinding) : PageViewHolder(height, binding) {
    /**
     * PrepareAdapter sets this right after it builds the holder, and bind reads it, so binding
     * before it is set throws.
     */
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
        // Both the disk and memory caches are skipped, so a changed image at the same path is
        // loaded again rather than shown from cache.
        Glide.with(context)
            .load(item.currentResultPath())
            .error(2131231105)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .apply(RequestOptions().downsample(DownsampleStrategy.CENTER_INSIDE).transform(CenterCrop()))
            .into(binding.checkView)
        binding.contentLayout.visibility = if (item.isProcessing) View.VISIBLE else View.GONE
    }
}
