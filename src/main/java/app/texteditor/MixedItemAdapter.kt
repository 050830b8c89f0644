/*
 * Binds one RecyclerView list whose row layout, holder type and binding are all chosen by the mode
 * number given to the constructor, not by the items themselves. The `items` list must be assigned
 * before the RecyclerView asks for a count, and each mode casts its elements to one expected model
 * type. `getItemCount` and `getItemViewType` shape the rows, and `onCreateViewHolder` and
 * `onBindViewHolder` branch on the same mode. FILE mode alone adds an extra trailing row with its
 * own row type. A mode number matching no branch falls through to table-content rows in both
 * creation and binding.
 */
package app.texteditor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.rendanex.base.InflatingAdapter
import app.filetag.EmptyFileItemHolder
import app.filetag.FileItemHolder
import app.filetag.FileViewHolder
import app.filter.FilterHolder
import app.scan.callback.ImageScanHolder
import app.scan.callback.PagePreviewHolder
import app.scan.callback.PageHolder
import app.scan.callback.PageThumb
import app.scan.callback.SelectPartHolder
import app.viewer.TextPairViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ItemFileMyCreatorBinding
import com.rendanex.pdfscanner.databinding.ItemFilterBinding
import com.rendanex.pdfscanner.databinding.ItemImageScanBinding
import com.rendanex.pdfscanner.databinding.ItemPageBinding
import com.rendanex.pdfscanner.databinding.ItemPagePreviewBinding
import com.rendanex.pdfscanner.databinding.ItemSelectPartBinding
import com.rendanex.pdfscanner.databinding.ItemViewMoreBinding
import com.rendanex.pdfscanner.model.Bubble
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.model.Filter
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.model.Part
import com.rendanex.pdfscanner.model.ScanPart
import com.rendanex.pdfscanner.model.TableContent
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy

class MixedItemAdapter(context: Context, val viewType: Int) :
    InflatingAdapter(context) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. Elements are
     * cast by mode: Bubble, FileInfo, Page, ScanPart, PageThumb, String, Filter or TableContent,
     * so a wrong element type fails at bind time.
     */
    lateinit var items: List<*>

    override fun getItemCount(): Int {
        when(viewType) {
            PROPERTY -> return items.size
            // FILE mode shows one row more than the list holds. For example, 3 files give 4 rows:
            // positions 0 to 2 are files and position 3 is the extra row. An empty list still
            // gives one row.
            FILE -> return items.size + 1
            FILTER -> return items.size
            SCAN_IMAGE -> return items.size
            PAGE_PREVIEW -> return items.size
            SELECT_PART -> return items.size
        }
        // Modes not listed above, such as IMAGE_PREVIEW and the table mode, also show one row per
        // item.
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        when(viewType) {
            // Row type 0 marks a file and 1 marks the extra last row. With 3 files, position 3
            // returns 1. Both onCreateViewHolder and onBindViewHolder rely on exactly these two
            // values.
            FILE -> return if (position < items.size) {
                0
            } else {
                1
            }
        }
        // In every other mode, creation and binding switch on the adapter's mode, not on this row
        // type.
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // `this.viewType` is the adapter's mode, while the `viewType` parameter is the row type
        // from getItemViewType. Only the FILE branch reads the parameter.
        when(this.viewType) {
            PROPERTY -> {
                val view = inflater.inflate(R.layout.item_property, parent, false)
                return ImageViewHolder(view)
            }
            MixedItemAdapter.FILE -> {
                return if (viewType == 0) {
                    // The binding is kept on the holder so that onBindViewHolder reaches its views
                    // directly. The other holder branches below do the same.
                    val binding = ItemFileMyCreatorBinding.bind(inflater.inflate(R.layout.item_file_my_creator, parent, false))
                    FileItemHolder(binding.root).apply {
                        this.binding = binding
                    }
                } else {
                    EmptyFileItemHolder(ItemViewMoreBinding.bind(inflater.inflate(R.layout.item_view_more, parent, false)).root)
                }
            }
            MixedItemAdapter.IMAGE_PREVIEW -> {
                // Every branch inflates with attachToRoot false, since RecyclerView adds the row
                // view to its parent itself.
                val binding = ItemPageBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_page, parent, false))
                return PageHolder(binding.root).apply {
                    this.binding = binding
                }
            }
            MixedItemAdapter.SCAN_IMAGE -> {
                val binding = ItemImageScanBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_image_scan, parent, false))
                return ImageScanHolder(binding.root).apply {
                    this.binding = binding
                }
            }
            MixedItemAdapter.PAGE_PREVIEW -> {
                val binding = ItemPagePreviewBinding.bind(inflater.inflate(R.layout.item_page_preview, parent, false))
                return PagePreviewHolder(binding.root).apply {
                    this.binding = binding
                }
            }
            MixedItemAdapter.SELECT_PART -> {
                val binding = ItemSelectPartBinding.bind(inflater.inflate(R.layout.item_select_part, parent, false))
                return SelectPartHolder(binding.root).apply {
                    this.binding = binding
                }
            }
            MixedItemAdapter.FILTER -> {
                val binding = ItemFilterBinding.bind(inflater.inflate(R.layout.item_filter, parent, false))
                return FilterHolder(binding.root).apply {
                    this.binding = binding
                }
            }
        }

        // This is the fallback for any mode number not matched above.
        val view = inflater.inflate(R.layout.item_table_content, parent, false)
        return TextPairViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewType) {
            PROPERTY -> {
                // Extra bubbles load from their path through Glide. All other bubbles use their
                // drawable resource id.
                val pd = items[position] as Bubble
                val imageView = (holder as ImageViewHolder).imageView
                if (pd.isExtra()) {
                    Glide.with(context)
                        .load(pd.path)
                        .into(imageView)
                } else {
                    imageView.setImageResource(pd.resId)
                }
            }
            MixedItemAdapter.FILE -> {
                val fileHolder = holder as FileViewHolder
                // Nothing is bound for the trailing row (type 1), so it shows only what its layout
                // defines.
                val type = getItemViewType(position)
                if (type == 0) {
                    val fileInfo = items[position] as FileInfo
                    fileHolder.bindFile(context, fileInfo)
                }
            }
            MixedItemAdapter.IMAGE_PREVIEW -> {
                val imageHolder = (holder as PageHolder)
                val page = items[position] as Page
                // `first()` throws NoSuchElementException when a page has no parts. The first part
                // must also be a Part, or the cast fails.
                val part = page.parts.first() as Part
                Glide.with(context)
                    .load(part.originUri())
                    .into(imageHolder.binding.imageView)

                imageHolder.binding.labelView.text =
                    context.getString(R.string.title_page, page.pageIndex)
                // The label shows only for enabled pages, and the badge only for selected ones.
                imageHolder.binding.labelView.isVisible = page.enable

                imageHolder.binding.badgeView.isVisible = page.isSelect

            }
            MixedItemAdapter.SCAN_IMAGE -> {
                val imageHolder = (holder as ImageScanHolder)
                val part = items[position] as ScanPart
                // The pending Glide request is cleared first. Otherwise a load started for the
                // recycled view's previous item could finish later and replace the plus icon.
                if (part.isNewPart()) {
                    imageHolder.binding.progressBar.isVisible = false
                    Glide.with(context).clear(imageHolder.binding.imageView)
                    imageHolder.binding.imageView.setImageResource(R.drawable.ic_plus_small_white)
                } else {
                    // The spinner is visible only while the part is being processed.
                    imageHolder.binding.progressBar.isVisible = part.isProcessing
                    Glide.with(context)
                        .load(part.uri)
                        .into(imageHolder.binding.imageView)
                }
                // Labels are 1-based, so position 0 reads "1".
                imageHolder.binding.labelView.text = "${imageHolder.bindingAdapterPosition + 1}"
                imageHolder.binding.badgeView.isVisible = part.isSelect
            }
            MixedItemAdapter.PAGE_PREVIEW -> {
                val imageHolder = (holder as PagePreviewHolder)
                val part = items[position] as PageThumb
                // Both the disk and memory caches are skipped, so every bind decodes the file at
                // the path afresh. A file rewritten at the same path therefore shows its new
                // content, not a stale cached bitmap.
                Glide.with(context)
                    .load(part.path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageHolder.binding.imageView)
            }
            MixedItemAdapter.SELECT_PART -> {
                val imageHolder = (holder as SelectPartHolder)
                // Each item is a string handed to Glide unchanged as the load source.
                val thumbLink = items[position] as String
                Glide.with(context)
                    .load(thumbLink)
                    .into(imageHolder.binding.imageView)
            }
            MixedItemAdapter.FILTER -> {
                val imageHolder = (holder as FilterHolder)
                val item = items[position] as Filter

                with(imageHolder.binding) {
                    // The label is hidden first, and each branch sets the image's visibility. A
                    // recycled holder keeps whatever state the previous filter left behind.
                    labelView.isVisible = false
                    when {
                        item.isNone() -> {
                            imageView.isVisible = true
                            imageView.setImageResource(R.drawable.ic_none)
                        }

                        // Filters of this kind show their name as text instead of an image.
                        item.isDexFilter() -> {
                            imageView.isVisible = false
                            labelView.isVisible = true
                            labelView.setText(item.displayNameRes())
                        }

                        else -> {
                            imageView.isVisible = true
                            Glide.with(context)
                                .load(item.thumb)
                                .into(imageView)
                        }
                    }

                // The check mark follows selection in all three branches.
                checkView.isVisible = item.isSelect
                }
            }
            else -> {
                val imageHolder = holder as TextPairViewHolder
                // The page index is stored 0-based. A pageInx of 0 displays as 1.
                val table = items[position] as TableContent
                imageHolder.titleView.text = table.title
                imageHolder.sizeView.text =
                    context.getString(R.string.text_page, table.pageInx + 1)
                // Selection state alternates with the parity of the position, so neighbouring rows can be
                // styled differently.
                imageHolder.itemView.isSelected = imageHolder.bindingAdapterPosition % 2 == 0
            }
        }

    }

    /**
     * These are the mode numbers accepted by the constructor. FILTER is 6 even though it is
     * declared third. Any other number selects the table-content rows.
     */
    companion object {
        private const val PROPERTY = 0
        private const val FILE = 1
        private const val FILTER = 6
        private const val IMAGE_PREVIEW = 2
        private const val SCAN_IMAGE = 3
        private const val PAGE_PREVIEW =4
        private const val SELECT_PART = 5
    }

}

/** The filter row's picture. */
private val ItemFilterBinding.imageView get() = iconView
