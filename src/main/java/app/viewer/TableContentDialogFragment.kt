/*
 * Dialog listing table-of-contents entries in a MixedItemAdapter that shares the items list.
 * Scrolling in either direction asks the host to showFloatingPanel(null). initViews ends by asking
 * the host to loadTableItems once the adapter is attached.
 */
package app.viewer

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch2.TaskDispatcher
import app.texteditor.MixedItemAdapter
import transform.RecyclerScrollObserver
import com.rendanex.base.BaseDialogFragment
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.DialogTableContentBinding

class TableContentDialogFragment : BaseDialogFragment<DialogTableContentBinding, FileListFragment>() {
    /**
     * Shared by reference with the adapter; changes appear only after the adapter is notified.
     */
    val items = ArrayList<Any>()

    override fun createBinding(container: ViewGroup?) {
        binding = DialogTableContentBinding.bind(layoutInflater.inflate(R.layout.dialog_table_content, container, false))
    }

    override fun initViews() {
        with(binding!!) {
            listView.adapter = MixedItemAdapter(requireContext(), 7).also { it.items=items }
            listView.layoutManager = LinearLayoutManager(requireContext())
            RecyclerScrollObserver.attach(listView).setListener { view, dx, dy ->
                if (dy != 0 || dx != 0)
                    (callback as FileListFragment?)?.showFloatingPanel(null)
            }.setListener(TaskDispatcher(18, this@TableContentDialogFragment))
            val host = (callback as FileListFragment?)
            host?.loadTableItems()
        }
    }

}
