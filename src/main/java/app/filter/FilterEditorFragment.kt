/*
 * Shows a horizontal list of image filters for the page being edited in PageEditorActivity and
 * loads the downloadable filters for it. initViews builds seven built-in entries and marks the
 * ones that match the first part of the selected page. It then wires the list to a
 * MixedItemAdapter and the scroll and click dispatchers, and calls downloadFilter. downloadFilter
 * either reports the cached filter file at once through a UiCallbackHandler, or fetches a zip from
 * Firebase Storage into the cache. It hands the download's success, failure and progress to
 * separate listeners.
 */
package app.filter

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch2.TaskDispatcher
import app.listener.ListenerWrapper
import app.reading.DownloadErrorListener
import app.reading.DownloadProgressListener
import app.reading.FilterDownloader
import app.reading.FilterZipHandler
import transform.RecyclerScrollObserver
import app.scan.callback.ScanCallback
import app.texteditor.MixedItemAdapter
import app.ui.callback.UiCallbackHandler
import app.ui.click.BaseBindingFragment
import app.ui.click.ClickDispatcher
import com.google.firebase.storage.FirebaseStorage
import com.rendanex.base.AsyncCallback
import com.rendanex.base.SpaceItemDecoration
import com.rendanex.pdfscanner.databinding.FragmentFilterBinding
import com.rendanex.pdfscanner.model.Filter
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import java.io.File

class FilterEditorFragment : BaseBindingFragment<FragmentFilterBinding>() {
    /**
     * Holds the built-in entries in the order they are added in initViews; the adapter is given
     * this list as its items.
     */
    val filters: MutableList<Filter> = ArrayList()
    /**
     * Created in initViews; downloadFilter creates it again if it is still null.
     */
    var downloader: FilterDownloader? = null


    override fun createBinding(container: ViewGroup?) {
        binding = FragmentFilterBinding.bind(
            layoutInflater.inflate(com.rendanex.pdfscanner.R.layout.fragment_filter, container, false)
        )
    }

    override fun initViews(view: View, bundle: Bundle?) {
        val activity = callback as PageEditorActivity
        // With no pages there is nothing to filter, so the host is finished and no views or
        // download are set up.
        if (activity.pages.isEmpty()) {
            (callback as PageEditorActivity?)?.finish()
            return
        }

        downloader = FilterDownloader(requireContext())

        // The plain Filter() goes first, so it is the entry selected when there is no recent
        // filter.
        filters.add(Filter())

        filters.add(Filter(Filter.CV_GMODE))
        filters.add(Filter(Filter.CV_MAGIC))
        filters.add(Filter(Filter.CV_BW))
        filters.add(Filter(Filter.BW1))
        filters.add(Filter(Filter.BW2))
        filters.add(Filter(Filter.GRAY_SCALE))

        // Only the first part of the selected page is read; a page with no parts is compared as a
        // plain Filter().
        val recentFilter = (callback as PageEditorActivity?)?.let { callback ->
            val page = callback.selectedPage
            val parts = page.parts
            if (parts.isNotEmpty()) {
                Filter(parts.first().filterType, "", parts.first().filterExtra)
            } else {Filter()}
        }

        // recentFilter is null only when there is no host. Otherwise every entry's
        // select is overwritten by itMe, so several or none may end up selected.
        if (recentFilter == null) {
            filters.first().isSelect = true
        } else {
            for (filter in filters) {
                filter.isSelect = recentFilter.itMe(filter)
            }
        }

        binding!!.recyclerView.adapter = MixedItemAdapter(requireContext(), 6).apply {
            items = filters
        }
        binding!!.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // getDimension already returns pixels, and toInt truncates them; for example, 8dp at
        // density 2.0 gives 16 px of spacing.
        val inc = resources.getDimension(com.rendanex.pdfscanner.R.dimen.dp8).toInt()
        val itemDecoration = SpaceItemDecoration(inc, 0)
        binding!!.recyclerView.addItemDecoration(itemDecoration)

        RecyclerScrollObserver.attach(binding?.recyclerView).setListener(TaskDispatcher(11, this))
        binding!!.textView.setOnClickListener(ClickDispatcher(9, this))

        downloadFilter()
    }

    private fun downloadFilter() {
        Log.d("FilterEditor", "downloadFilter: ")
        if (downloader == null) {
            downloader = FilterDownloader(requireContext())
        }
        val loader = downloader!!
        val callback = UiCallbackHandler(12, this)
        val filterFile = loader.getFilterFile()
        // Downloaded filters are reused for 600 minutes before fetching them again
        if (filterFile.exists() && filterFile.lastModified() > 0L
            && System.currentTimeMillis() - filterFile.lastModified() < 600 * 60000
        ) {
            Log.d("ResLoader", ": Not Expired")
            // A file that is still fresh but empty is not used: control leaves both branches and
            // downloads again, the same as for a file older than 36,000,000 ms (600 × 60000).
            if (filterFile.exists() && filterFile.length() > 0L) {
                callback.loadFilter()
                return
            }
        } else {
            Log.d("ResLoader", ":  Expired")
        }
        // The zip goes to cacheDir/filters/files.zip, and mkdirs creates the folder first so
        // getFile has somewhere to write.
        val folder = File(loader.context.cacheDir, "filters")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val zipFile = File(folder, "files.zip")
        val reference = FirebaseStorage.getInstance()
            .getReferenceFromUrl("gs://storage-bucket.example/alldoc/filters/zip/files.zip")
        val task = reference.getFile(Uri.fromFile(zipFile))
        // The success handler gets the filter file, the zip, the loader and the same callback that
        // the cached path uses.
        task.addOnSuccessListener(ListenerWrapper(3, FilterZipHandler(filterFile, zipFile, loader, callback)))
        task.addOnFailureListener(DownloadErrorListener(callback))
        task.addOnProgressListener(DownloadProgressListener(0))
    }

    /** Whether the list can still take the filters a background load returns. */
    fun isReady(): Boolean = isAdded && binding != null

    /**
     * Delegates to loadAdAsync from the base fragment with the same id and task and returns its
     * result.
     */
    fun executeTask(id: String, task: AsyncCallback) = loadAdAsync(id, task)
}
