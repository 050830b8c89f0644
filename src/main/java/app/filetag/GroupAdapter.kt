/*
 * Lists IGroup items in a RecyclerView with two row layouts. Container items get a group row with
 * a count and an optional more button, and all other items get a project row with a thumbnail.
 * getItemViewType picks type 0 or 1 from isContainer, and onCreateViewHolder inflates the matching
 * layout and stores its binding in the holder's adapter field. onBindViewHolder then casts that
 * binding back according to the holder's viewType. The items list is held by reference, so any
 * change to it needs a matching notify call on this adapter.
 */
package app.filetag

import com.rendanex.pdfscanner.R
import android.content.Context
import android.view.ViewGroup
import com.rendanex.base.InflatingAdapter
import com.rendanex.pdfscanner.databinding.ItemGroupBinding
import com.rendanex.pdfscanner.databinding.ItemProjectBinding
import com.rendanex.pdfscanner.model.IGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import java.util.ArrayList

class GroupAdapter(
    context: Context,
    val items: ArrayList<IGroup>,
    val showIndicator: Boolean
) : InflatingAdapter(context) {

    init {
        context.resources.getDimension(2131165276)
    }

    override fun getItemCount() = items.size

    /**
     * Type 0 must line up with the ItemGroupBinding holder made in onCreateViewHolder and type 1
     * with ItemProjectBinding, or the casts in onBindViewHolder throw ClassCastException.
     */
    override fun getItemViewType(position: Int) = if (items[position].isContainer()) 0 else 1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder as ProjectViewHolder
        with(items[position]) {
            val ctx = context
            val show = showIndicator
            when (viewHolder.viewType) {
                0 -> {
                    val binding = viewHolder.adapter as ItemGroupBinding
                    // 0 and 8 are View.VISIBLE and View.GONE, so when showIndicator is false the
                    // button takes no space in the row.
                    binding.moreButton.setVisibility(if (show) 0 else 8)
                    val title = binding.titleView
                    title.setText(ctx.getString(2131886272, displayName()))
                    binding.countView.setText(itemCount().toString())
                    title.setSelected(true)
                    // A lastUpdateInDay of 0 and a value of 1 each map to a fixed string resource;
                    // any other value, such as 5, shows the item's own lastUpdateDisplay() text.
                    val lastUpdateInDay = lastUpdateInDay()
                    val updatedView = binding.subtitleView
                    if (lastUpdateInDay != 0) {
                        if (lastUpdateInDay != 1) {
                            updatedView.setText(lastUpdateDisplay())
                        } else {
                            updatedView.setText(2131886587)
                        }
                    } else {
                        updatedView.setText(2131886582)
                    }
                }
                else -> {
                    val binding = viewHolder.adapter as ItemProjectBinding
                    // In project rows the name goes to sizeView and the update text to titleView,
                    // the other way round from group rows.
                    binding.sizeView.setText(displayName())
                    binding.sizeView.setSelected(true)
                    binding.subtitleView.setText(itemCount().toString())
                    // Both Glide caches are skipped, so each bind decodes thumbPath() afresh and a
                    // file replaced at the same path is not shown stale; a failed load shows the
                    // error drawable instead.
                    Glide.with(ctx).load(thumbPath()).diskCacheStrategy(DiskCacheStrategy.NONE).error(2131231044).skipMemoryCache(true).into(binding.imageView)
                    val lastUpdateInDay = lastUpdateInDay()
                    val updatedView = binding.titleView
                    if (lastUpdateInDay != 0) {
                        if (lastUpdateInDay != 1) {
                            updatedView.setText(lastUpdateDisplay())
                        } else {
                            updatedView.setText(2131886587)
                        }
                    } else {
                        updatedView.setText(2131886582)
                    }
                }
            }

        }
    }

    /**
     * The view type passed in here is also stored in the holder, and onBindViewHolder reads it to
     * choose the binding cast.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == 0) {
            val binding = ItemGroupBinding.bind(inflater.inflate(R.layout.item_group, parent, false))
            val viewHolder = ProjectViewHolder(0, binding.root)
            viewHolder.adapter = binding
            return viewHolder
        } else {
            val binding = ItemProjectBinding.bind(inflater.inflate(com.rendanex.pdfscanner.R.layout.item_project, parent, false))
            val viewHolder = ProjectViewHolder(1, binding.root)
            viewHolder.adapter = binding
            return viewHolder
        }
    }
}
