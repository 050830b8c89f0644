/*
 * Binds a list of ExtraFeature items to panel cells inflated from item_panel_app, each a
 * FeatureViewHolder of the fixed itemHeight.
 */
package app.viewer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendanex.base.InflatingAdapter
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.ExtraFeature

class FeatureAdapter(context: Context) : InflatingAdapter(
    context
) {
    /**
     * Must be assigned before the RecyclerView asks for the item count, or the lateinit access
     * throws.
     */
    lateinit var features: ArrayList<ExtraFeature>
    /**
     * Passed to each new holder as its row height, so set it before the first cells are created; 0
     * gives zero-height rows.
     */
    var itemHeight: Int=0

    override fun getItemCount(): Int {
        return features.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapter = holder as FeatureViewHolder

        val feature = features.get(position)
        val title = feature.name

        val titleView = adapter.title

        // The name is a string resource id; 0 means there is none, and the cell shows "--".
        if (title != 0) {
            titleView.setText(feature.name)
        } else {
            titleView.setText("--")
        }
        val icon = feature.icon

        val iconView = adapter.icon
        iconView.setImageResource(icon)
        iconView.setSelected(feature.state)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View = inflater.inflate(R.layout.item_panel_app, parent, false)

        return FeatureViewHolder(itemHeight,view)
    }
}
