// Stand-in for pokercc's ExpandableRecyclerView (pokercc.android:expandable-recyclerview, not served
// here): a RecyclerView whose ExpandableAdapter shows groups that open and close on a tap.
package pokercc.android.expandablerecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ExpandableRecyclerView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
  init {
    layoutManager = LinearLayoutManager(context)
  }
}
