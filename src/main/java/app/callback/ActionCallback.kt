package app.callback

import android.view.View
import app.dispatch2.TaskDispatcher
import app.ui.list.FileListFragment
import callback.PickerCallback
import transform.OnItemClickListener

/**
 * Row click callback picked by kind.
 * Kind 4: a file row (or its type icon) of a FileListFragment. A picking host (PickerCallback,
 * such as PdfPickerActivity) is told of the file; any other host opens it in its viewer after the
 * ad (TaskDispatcher kind 4).
 */
class ActionCallback(val kind: Int, val target: Any) : OnItemClickListener {

    override fun onItemClick(position: Int, view: View) {
        val fragment = target as FileListFragment
        val file = fragment.filteredFiles.getOrNull(position) ?: return
        val host = fragment.callback ?: return
        if (host is PickerCallback) {
            host.onPicked(file)
            return
        }
        TaskDispatcher(4, fragment).onItemClick(position, view)
    }
}
