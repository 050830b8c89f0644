package handler

import android.view.View
import app.ui.list.FileListFragment

/**
 * Runs after the ad that a file-list tap shows: [action] 1 opens the tapped file of [fragment]
 * (at [position]) in its viewer.
 */
class ItemClickHandler(
    val position: Int,
    val action: Int,
    val view: View,
    val fragment: FileListFragment
) : Runnable {
    override fun run() {
        if (action != 1 || fragment.callback == null) return
        val file = fragment.filteredFiles.getOrNull(position) ?: return
        fragment.startActivity(fragment.openFile(file))
    }
}
