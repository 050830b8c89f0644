/*
 * Lists projects and tags in a three-column grid and acts on them from a popup menu: open, tag
 * editing, removal from a tag, delete, rename and export. currentPath is the shared navigation
 * state: an empty value means the top-level list, and any other value is the name of the opened
 * tag, shown in the header and used to look that tag up. Every reload goes through loadProjects,
 * which records the path, shows the loading indicators and starts a BackgroundTask through
 * loadAdAsync. Menu actions read groups[selectedIndex], so selectedIndex has to point at the
 * tapped item before the menu opens.
 */
package app.filetag

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.rendanex.base.AlertBuilder
import com.rendanex.base.BaseFragment
import com.rendanex.base.GridSpacingItemDecoration
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentProjectBinding
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.model.IGroup
import com.rendanex.pdfscanner.model.MyGroup
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.ui.home.HomeActivity
import app.creator.ProjectManager
import app.scan.callback.InputDialog
import app.texteditor.BackgroundTask
import app.ui.callback.UiCallbackHandler
import transform.RecyclerScrollObserver
import androidx.activity.result.contract.ActivityResultContracts
import com.orm.SugarRecord
import java.io.File

class ProjectFragment : BaseFragment<FragmentProjectBinding, HomeView>(),
    HomeCallbacks, PopupMenu.OnMenuItemClickListener {

    /**
     * Registered in a field initializer because activity result launchers must be registered
     * before the fragment is started.
     */
    val pickFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GroupItemClickListener(this))

    /**
     * For example, "" shows the top-level list and "Work" shows the contents of the tag named
     * Work.
     */
    var currentPath = ""
    /**
     * The same list instance is handed to GroupAdapter, and the menu actions index into it.
     */
    val groups = ArrayList<IGroup>()
    var selectedIndex = 0
    var helper: ProjectManager? = null

    override fun onRetry() {
        if (binding != null) {
            loadProjects(currentPath)
        }
    }

    /**
     * Returns true when it consumed the call by leaving an opened tag and reloading the top-level
     * list. At the top level it changes nothing and returns false.
     */
    override fun shouldShowAds(): Boolean {
        if (currentPath.isNotEmpty()) { //show project list, hide search result
            clearSearch()
            return true
        }
        return false
    }

    override fun createBinding(parent: ViewGroup?) {
        binding = FragmentProjectBinding.bind(layoutInflater.inflate(R.layout.fragment_project, parent, false))
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        val manager = ProjectManager()
        manager.context = context
        helper = manager
        binding!!.apply {
            footerText.setOnClickListener(HomeActionClickListener(this@ProjectFragment, 0))
            statusText.setOnClickListener(HomeActionClickListener(this@ProjectFragment, 1))
            hintText.setOnClickListener(HomeActionClickListener(this@ProjectFragment, 2))
            headerText.setOnClickListener(HomeActionClickListener(this@ProjectFragment, 3))
            subtitleText.setOnClickListener(
                HomeActionClickListener(
                    this@ProjectFragment,
                    4
                )
            )
            // Three separate GroupItemClickListener instances serve as the refresh listener, the
            // result callback and the scroll observer listener, each bound to this fragment.
            swipeRefresh.setOnRefreshListener(GroupItemClickListener(this@ProjectFragment))
            recyclerView.adapter = GroupAdapter(context, groups, true)
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            recyclerView.addItemDecoration(GridSpacingItemDecoration(8, 3))
            val observer = RecyclerScrollObserver.attach(recyclerView)
            observer.listener = GroupItemClickListener(this@ProjectFragment)
            observer.viewIds = intArrayOf(R.id.btnMore, R.id.btnMoreProject)
        }

        updateSearchHeader(currentPath)
        loadProjects(currentPath)
    }

    override fun onPageResumed() {
    }

    /**
     * Does nothing at the top level, which avoids a needless reload.
     */
    fun clearSearch() {
        if (currentPath.isNotEmpty()) {
            currentPath = ""
            updateSearchHeader("")
            loadProjects(currentPath)
        }
    }

    /**
     * The task key carries the path, for example "load_project" at the top level and
     * "load_projectWork" inside the tag Work.
     */
    fun loadProjects(path: String) {
        currentPath = path
        showLoading()
        loadAdAsync("load_project$path", BackgroundTask(3, this, currentPath))
    }

    /**
     * An empty query restores the Projects title with no icon. Otherwise a back arrow goes on the
     * start side, which is relative and so flips in right-to-left layouts, and the tag name
     * becomes the text.
     */
    fun updateSearchHeader(query: String) {
        if (query.isEmpty()) {
            binding!!.statusText.setText(R.string.projects)
            binding!!.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

        } else {
            binding!!.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.arrow_left,
                0,
                0,
                0
            )
            binding!!.statusText.text = query
        }
    }

    /**
     * Offered when a project has no items or no usable file. The dialog is not cancelable, and OK
     * deletes the record through SugarRecord, so the group must be one, then reloads the current
     * list.
     */
    fun confirmDelete(group: IGroup) {
        val builder = AlertBuilder(requireContext())
        builder.setMessage(R.string.confirm_delete_empty_project)
        builder.cancelable = false
        builder.setTitle(R.string.confirm)
        builder.setPositiveButton(android.R.string.ok) { _ ->
            (group as SugarRecord).delete()
            loadProjects(currentPath)
        }
        builder.setNegativeButton(R.string.cancel, null)
        builder.create().show()
    }

    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        // A stale or unset selection is ignored, and true still marks the click as handled.
        if (menuItem == null || selectedIndex < 0 || selectedIndex >= groups.size) {
            return true
        }
        if (menuItem.itemId == R.id.menu_open) {
            val group = groups[selectedIndex]
            // An empty project is offered for deletion instead of being opened.
            if (group.itemCount() <= 0) {
                confirmDelete(group)
                return true
            }
            var path: String? = null

            //resolve originPath
            val pl = ProjectLink.findByPath(group.filePath())
            if (pl != null && pl.originUri?.isNotEmpty() == true && pl.originUri!!.startsWith("/")) {
                val f = File(pl.originUri!!)
                if (f.exists() && f.length() > 0) {
                    path = f.path
                }
            }

            if (path != null) {
                // Both branches hand the intent to HomeActivity, and the safe call skips this when
                // callback is null.
                val intent = openFile(FileInfo(path))
                (callback as HomeActivity?)?.handleIntent(intent)
            } else {
                val intent = openFile(FileInfo(group.filePath()))
                (callback as HomeActivity?)?.handleIntent(intent)
            }
            return true
        }
        if (menuItem.itemId == R.id.menu_edit_tags) {
            // Tag editing needs at least one stored MyGroup; otherwise the user is prompted to
            // create a tag first.
            if (SugarRecord.count<MyGroup>(MyGroup::class.java) > 0) {
                val group = groups[selectedIndex]
                val context = requireContext()
                // The candidate tags are the container entries of the current list, not the result
                // of a fresh database query.
                val tags = ArrayList(groups.filter { it.isContainer })
                val listener = GroupPresenterPair(group, this)
                val dialog = MultiModeDialog(context, R.style.AppDialog, 0)
                dialog.payload = tags
                dialog.extraData = listener
                dialog.show()
                return true
            } else {
                val b = AlertBuilder(requireContext())
                b.setTitle(R.string.create_tag_at_first)
                b.setPositiveButton(
                    R.string.ok,
                    UiCallbackHandler(6, this@ProjectFragment)
                )
                b.create().show()
                return true
            }
        }
        if (menuItem.itemId == R.id.menu_remove_from_tag) {
            val group = groups[selectedIndex]
            // currentPath is taken as the tag name. If no tag has that name, nothing is removed
            // but the list still reloads.
            MyGroup.findByName(currentPath)?.removeProjectString(group.id())
            loadProjects(currentPath)
            return true
        }
        if (menuItem.itemId == R.id.menu_delete) {
            val group = groups[selectedIndex]

            val b = AlertBuilder(requireContext())
            // The message and the title switch on whether the entry is a tag or a project.
            b.setMessage(if (group.isContainer) R.string.confirm_delete_tag else R.string.confirm_delete_project)
            b.title =
                if (group.isContainer)
                    getString(R.string.delete_tag, group.displayName())
                else
                    getString(R.string.delete_project, group.displayName())
            b.setNegativeButton(R.string.remove, DeleteGroupListener(group, this))
            b.setPositiveButton(android.R.string.cancel, null)
            b.create().show()
            return true
        }
        if (menuItem.itemId == R.id.menu_rename) {
            val group = groups[selectedIndex]
            // The input starts with the current name, and RenameListener validates it and applies
            // the rename.
            InputDialog(requireContext(), group.displayName(), R.string.hint_project_name,
                RenameListener(group, this)
            ).show()
            return true
        }
        if (menuItem.itemId == R.id.menu_export) {
            val group = groups[selectedIndex]
            val f = File(group.filePath())
            // Export needs items and a non-empty file on disk; otherwise deletion is offered.
            if (group.itemCount() <= 0 || !f.exists() || f.length() <= 0L) {
                confirmDelete(group)
                return true
            }
            try {
                // The authority is the package name plus ".provider" and must match the
                // FileProvider declared for the app, or getUriForFile throws.
                val uri = FileProvider.getUriForFile(
                    requireContext(), requireContext().packageName + ".provider",
                    f
                )
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
                val mimetype =
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(f.extension)
                sharingIntent.type = mimetype
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(sharingIntent)
                return true
            } catch (ane: ActivityNotFoundException) {
                val message = ane.message
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }

        return true
    }

    fun showLoading() {
        // Null-safe so it can run after the view is destroyed, when binding is null.
        if (binding?.swipeRefresh != null) {
            binding?.swipeRefresh?.isRefreshing = true
        }
        if (binding?.progressBar != null) {
            binding?.progressBar?.visibility = View.VISIBLE
        }
    }

    fun hideLoading() {
        if (binding?.swipeRefresh != null) {
            binding?.swipeRefresh?.isRefreshing = false
        }
        if (binding?.progressBar != null) {
            binding?.progressBar?.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun updateEmptyState(fragment: ProjectFragment) {
            Log.d("checkEmpty", "[]")
            // The hint shows only when groups is empty, and binding must still be present or the
            // !! throws.
            fragment.binding!!.hintText.visibility = if (fragment.groups.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
