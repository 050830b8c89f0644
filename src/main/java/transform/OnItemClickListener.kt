package transform

import android.view.View

/** Click on a list row (view = the row) or on one of the row's child views named by RecyclerScrollObserver.viewIds. */
fun interface OnItemClickListener {
  fun onItemClick(position: Int, view: View)
}
