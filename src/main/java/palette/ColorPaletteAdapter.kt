package palette

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendanex.pdfscanner.databinding.ItemColorBinding
import com.rendanex.pdfscanner.model.GraColor

/** Colour strip of a ColorListView: one cell per GraColor (solid or gradient), the selected one marked. */
class ColorPaletteAdapter(val context: Context) : RecyclerView.Adapter<ColorPaletteAdapter.Holder>() {
  var items: List<GraColor> = ArrayList()
  var itemWidth = 50
  var itemHeight = 50

  class Holder(val binding: ItemColorBinding) : RecyclerView.ViewHolder(binding.root)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
    /**
     * Inflated without a parent, so the cell's size comes only from itemWidth and itemHeight set
     * just below; changing those affects only cells created afterwards.
     */
    val binding = ItemColorBinding.inflate(LayoutInflater.from(context))
    binding.root.layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight)
    return Holder(binding)
  }

  override fun onBindViewHolder(holder: Holder, position: Int) {
    val color = items[position]
    // Solid colours are filled with soldColor(); other colours become a gradient along their
    // orientation.
    val drawable = if (color.isSold()) {
      GradientDrawable().apply { setColor(color.soldColor()) }
    } else {
      GradientDrawable(color.orientation, color.colors.toIntArray())
    }
    holder.binding.colorView.background = drawable
    // Both the cell and the colour view take the selection state so either one's selector can show
    // the mark.
    holder.binding.root.isSelected = color.isSelected
    holder.binding.colorView.isSelected = color.isSelected
  }

  override fun getItemCount(): Int = items.size
}
