/*
 * Lists snippets of page text that contain a search keyword. initViews binds the adapter and asks
 * the host to loadResults. applyFilter rebuilds results from contents. The adapter shares the
 * results list, so notifyDataSetChanged shows the new matches, with the keyword handed over as
 * extra.
 */
package app.viewer

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch2.TaskDispatcher
import app.filetag.FileTagAdapter
import transform.RecyclerScrollObserver
import com.rendanex.base.BaseFragment
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentSearchResultBinding
import com.rendanex.pdfscanner.model.Content
import kotlin.random.Random

class SearchResultFragment : BaseFragment<FragmentSearchResultBinding, FileListFragment>() {
    val contents = ArrayList<Content>()
    val results = ArrayList<Content>()
    var adapter: FileTagAdapter? = null
    var keyword = ""

    override fun createBinding(container: ViewGroup?) {
        binding = FragmentSearchResultBinding.bind(layoutInflater.inflate(R.layout.fragment_search_result, container, false))
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {

        adapter = FileTagAdapter(requireContext(), 1).also {
            // The adapter holds this same list, so what applyFilter clears and refills is exactly
            // what it displays.
            it.items = results as ArrayList<Any?>
            it.extra = ""
        }
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        RecyclerScrollObserver.attach(binding!!.recyclerView).setListener { view, dx, dy ->
            if (dy != 0 || dx != 0)
                (callback as FileListFragment?)?.showFloatingPanel(null)
        }.setListener(TaskDispatcher(17, this))
        val fileViewer = callback as FileListFragment?
        fileViewer?.loadResults()
    }

    fun applyFilter(text:String) {
        keyword = text
        Log.d("SearchResultFragment", "filter: $text")

        results.clear()
        val kl = keyword.length
        if (kl > 0) {
            // Context width is drawn between 10 and 19 characters on each call and shared by every
            // snippet of that filter.
            val labelLength = 10 + Random.nextInt(10)
            for (item in contents) {
                val bodyL = item.body.length
                val l2 = item.body.indexOf(keyword)
                var start = l2
                var end = -1
                // Each occurrence gives one snippet, and the next search starts at end, so
                // overlaps are skipped: aa in aaa matches once. With width 10, a 3-char match at
                // 25 in a 100-char body takes characters 15 to 38.
                while (start >= 0) {
                    end = start + kl
                    val content = item.body.substring(
                        (start - labelLength).coerceAtLeast(0),
                        (end + labelLength).coerceAtMost(bodyL))
                    results.add(
                        Content(item.page, content)
                    )
                    start = item.body.indexOf(keyword, end)
                }
            }
        }
        adapter?.extra = keyword
        adapter?.notifyDataSetChanged()
        binding?.result?.isVisible = results.isEmpty()&&kl>0
    }

}
