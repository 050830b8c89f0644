/*
 * Shows a file list that can be narrowed by a search key: setFiles replaces the full list,
 * applyFilter rebuilds the filtered list in place and refreshes the adapter, and setupRecyclerView
 * builds the adapter over that filtered list. The adapter holds the same filteredFiles instance,
 * so changes reach the screen through notifyDataSetChanged alone. initViews reads the filter key
 * and list or grid mode from the arguments before setting up the view, so both apply to the first
 * layout.
 */
package app.ui.list

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendanex.base.BaseFragment
import com.rendanex.base.FragmentHost
import com.rendanex.base.GridSpacingItemDecoration
import com.rendanex.base.SpaceItemDecoration
import app.callback.ActionCallback
import app.host.PlainFileListHost
import transform.RecyclerScrollObserver
import app.util.DensityUtils
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentFileListBinding
import com.rendanex.pdfscanner.model.FileInfo

class FileListFragment : BaseFragment<FragmentFileListBinding, FragmentHost>() {
    val allFiles = ArrayList<FileInfo>()
    val filteredFiles = ArrayList<FileInfo>()
    var filterKey = ""
    var adapter: FileListAdapter? = null
    var listView = true
    var decoration: RecyclerView.ItemDecoration? = null

    override fun createBinding(host: ViewGroup?) {
        binding = FragmentFileListBinding.bind(
            layoutInflater.inflate(
                R.layout.fragment_file_list,
                host,
                false
            )
        )
    }

    override fun initViews(root: View, savedInstanceState: Bundle?) {
        if (arguments != null) {
            // Missing arguments keep the defaults: an empty key and list mode.
            filterKey = requireArguments().getString(KEY_FILTER_KEY, "")
            listView = requireArguments().getBoolean(KEY_LIST_VIEW, true)
        }
        setupRecyclerView()
    }

    fun setFiles(files: List<FileInfo>) {
        Log.d(TAG, "fillDataSource: ${files.size}")
        allFiles.clear()
        allFiles.addAll(files)
        // The current key is reapplied to the new files, with the layout animation.
        applyFilter(filterKey, true)
    }

    fun applyFilter(key: String, animate: Boolean) {
        Log.d(TAG, "filter: $key")
        this.filterKey = key
        filteredFiles.clear()
        // Matching ignores case and checks both path and displayName: key "rep" keeps a file named
        // Report.pdf in any folder. An empty key keeps every file.
        if (this.filterKey.isNotEmpty()) {
            val selection = allFiles.filter { file ->
                file.path.contains(key, true) or
                        file.displayName.contains(key, true)
            }
            filteredFiles.addAll(selection)
        } else {
            filteredFiles.addAll(allFiles)
        }

        // Before setupRecyclerView has run, adapter is null and only the lists change.
        adapter?.filterKey = key
        adapter?.notifyDataSetChanged()

        if (animate) {
            binding?.listView?.startLayoutAnimation()
        }

        // The empty view follows the filtered list, so a key that matches nothing shows it even
        // when allFiles has entries.
        binding?.emptyView?.visibility = if (filteredFiles.isEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setupRecyclerView() {
        val ctx = requireContext()
        // A PlainFileListHost host gets 0, which turns the type badge off in the adapter.
        val icon = if (callback is PlainFileListHost) {
            0
        } else {
            R.drawable.ic_image_placeholder
        }
        val fileAdapter = FileListAdapter(ctx)
        // Assigns the list itself, not a copy, which is what lets applyFilter update the adapter
        // in place.
        fileAdapter.files = filteredFiles
        fileAdapter.listMode = listView
        fileAdapter.filterKey = filterKey
        fileAdapter.placeholderRes = icon
        if (listView) {
            fileAdapter.itemHeight = 0
        } else {
            // grid cells: two columns, fixed aspect ratio
            val adapterContext = ctx
            // Integer math in pixels: half the screen width less 40dp, scaled by 218/153. A 1080px
            // screen with 40dp = 110px gives (1080 - 110) / 2 = 485, then 485 * 218 / 153 = 691.
            fileAdapter.itemHeight = (DensityUtils.screenWidth(adapterContext) -
                    DensityUtils.dpToPx(adapterContext, 40)) / 2 * 218 / 153
        }
        adapter = fileAdapter
        binding?.listView?.adapter = fileAdapter

        if (listView) {
            binding?.listView?.layoutManager = LinearLayoutManager(requireContext())
            val dSpacing = DensityUtils.dpToPx(requireContext(), 8)
            val decoration = SpaceItemDecoration(dSpacing, 1)
            this.decoration = decoration
            binding?.listView?.addItemDecoration(decoration)
        } else {
            binding?.listView?.layoutManager = GridLayoutManager(requireContext(), 2)
            val dSpacing = DensityUtils.dpToPx(requireContext(), 8)
            val decoration = GridSpacingItemDecoration(dSpacing, 2)
            this.decoration = decoration
            binding?.listView?.addItemDecoration(decoration)
        }
        val observer = RecyclerScrollObserver(binding!!.listView)
        val ids = intArrayOf(R.id.typeIcon)
        observer.listener = ActionCallback(4, this)
        observer.viewIds = ids
    }

    companion object {
        protected const val KEY_FILTER_KEY = "arg_filter_key"
        protected const val KEY_LIST_VIEW = "arg_list_view"
        protected const val TAG = "FileListFragment"
    }

}
