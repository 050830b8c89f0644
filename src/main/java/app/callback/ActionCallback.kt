package app.callback

import android.view.View
import app.ui.list.FileListFragment
import transform.OnItemClickListener

/**
 * Row click callback picked by kind.
 * Kind 4: a file row (or its type icon) of a FileListFragment: the file opens in its viewer.
 */
class ActionCallback(val kind: Int, val target: Any) : OnItemClickListener {

    override fun onItemClick(position: Int, view: View) {
        val fragment = target as FileListFragment
        val file = fragment.filteredFiles.getOrNull(position) ?: return
        if (fragment.callback == null) return
        fragment.startActivity(fragment.openFile(file))
    }
}
