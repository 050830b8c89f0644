/*
 * Handles taps on rows of the owner fragment's group list, its pull-to-refresh gesture and results
 * from activities it launches. Every tap first records the row index in the owner, then branches
 * on the row type. A container row's options button opens a rename/delete popup, and a tap
 * elsewhere on it enters that container by making its id the current path and reloading. A project
 * row's options button opens a longer popup, and any other tap opens the file's info screen. Popup
 * choices are delivered to the owner fragment, not handled here.
 */
package app.filetag

import android.app.Activity
import android.util.Log
import android.view.Menu
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.PopupMenu
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.model.IGroup
import com.rendanex.pdfscanner.ui.home.HomeActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import transform.OnItemClickListener

class GroupItemClickListener(val owner: ProjectFragment) : ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener,
    OnItemClickListener {

    /**
     * Only a successful result refreshes the home screen's other pages, passing false. A cancelled
     * or failed result, or an owner with no callback, leaves them as they are.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val homeView = owner.callback as HomeView?
            if (homeView != null) {
                (homeView as HomeActivity).refreshOtherPages(false)
            }
        }
    }

    override fun onItemClick(index: Int, view: View) {
        // Recorded for every tap, before any branch, so it stays set while a popup is open.
        owner.selectedIndex = index

        val item: IGroup = owner.groups.get(index)
        if (item.isContainer()) {
            // options button of a group row
            if (view.id == R.id.btnMore) {
                // The popup is inflated from the full project_options menu. Only the ids in the
                // list below are made visible; other items keep the visibility they were inflated
                // with.
                val popup = PopupMenu(owner.requireContext(), view)
                popup.getMenuInflater().inflate(R.menu.project_options, popup.getMenu())

                val options = ArrayList<Int>()
                options.add(R.id.menu_rename)
                options.add(R.id.menu_delete)

                val menu: Menu = popup.getMenu()
                val optionsIterator = options.iterator()
                while (optionsIterator.hasNext()) {
                    menu.findItem(optionsIterator.next()).setVisible(true)
                }

                // Menu choices go to the owner fragment, not to this listener.
                popup.setOnMenuItemClickListener(owner)
                popup.setForceShowIcon(true)
                popup.show()
                return
            }
            // Entering a container: its id becomes the new path, the search header shows it, and
            // the list is reloaded for that path.
            owner.currentPath = item.id()
            val currentPath: String = owner.currentPath
            owner.updateSearchHeader(currentPath)
            owner.loadProjects(owner.currentPath)
            return
        }

        // options button of a project row
        if (view.id == R.id.btnMoreProject) {
            val item2: IGroup = owner.groups.get(index)
            Log.d("openOptionMenuProject", "[item, view]$item2")

            // Example: at the top level (empty path) the popup shows edit tags, export, rename,
            // open and delete. Inside a group, open is replaced by remove-from-tag.
            val options2 = ArrayList<Int>()
            options2.add(R.id.menu_edit_tags)
            options2.add(R.id.menu_export)
            options2.add(R.id.menu_rename)
            // An empty path means the top level, which offers open. Inside a group, move-out is
            // offered instead.
            if (owner.currentPath.isEmpty()) {
                options2.add(R.id.menu_open)
            } else {
                options2.add(R.id.menu_remove_from_tag)
            }
            options2.add(R.id.menu_delete)

            val popup2 = PopupMenu(owner.requireContext(), view)
            popup2.getMenuInflater().inflate(R.menu.project_options, popup2.getMenu())
            val menu2: Menu = popup2.getMenu()
            val iterator2 = options2.iterator()
            while (iterator2.hasNext()) {
                menu2.findItem(iterator2.next()).setVisible(true)
            }
            popup2.setOnMenuItemClickListener(owner)
            popup2.setForceShowIcon(true)
            popup2.show()
            return
        }

        // Any other tap on a project row opens its file info, built from the row's file path.
        // Nothing happens when the owner has no callback.
        val homeView = owner.callback as HomeView?
        if (homeView != null) {
            (homeView as HomeActivity).openFileInfo(FileInfo(item.filePath()))
        }
    }

    /**
     * Pull-to-refresh reloads whatever path is current, so the user stays inside the open group.
     */
    override fun onRefresh() {
        owner.loadProjects(owner.currentPath)
    }
}
