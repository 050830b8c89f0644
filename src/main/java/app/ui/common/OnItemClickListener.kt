package app.ui.common

import android.view.View

/**
 * Click on a grid cell or on one of its child views (RecyclerScrollObserver.viewIds), delivered as
 * onViewClick(position, view).
 */
interface OnItemClickListener : transform.OnItemClickListener {
    fun onViewClick(position: Int, view: View)

    override fun onItemClick(position: Int, view: View) = onViewClick(position, view)
}
