/*
 * Shows the operations panel for the file open in the host viewer activity: a four-column grid of
 * extra features, the file's name, size, location or modified time, and its tags. initViews fills
 * the feature list, binds the grid and its scroll observer, then reads fileInfo from the host. The
 * host must therefore be a BaseFileViewerActivity by the time the views are built.
 */
package app.viewer

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.dispatch2.TaskDispatcher
import app.ui.callback.UiCallbackHandler
import app.ui.click.ClickDispatcher
import app.util.DensityUtils
import transform.RecyclerScrollObserver
import com.rendanex.base.BaseFragment
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentFileViewerOpBinding
import com.rendanex.pdfscanner.model.ExtraFeature
import com.rendanex.pdfscanner.model.FileInfo

class FileViewerOpFragment :
    BaseFragment<FragmentFileViewerOpBinding, FileListFragment>() {

    var fileInfo: FileInfo? = null

    var extraFeatures = ArrayList<ExtraFeature>()
    var tagController: TagPicker? = null
    /**
     * Forwards the negated flag to the host's onOpVisibleChange; the grid's scroll listener passes
     * true.
     */
    fun onVisibilityChanged(visible: Boolean) {
        (callback as BaseFileViewerActivity<*>?)?.onOpVisibleChange(!visible)
    }

    override fun createBinding(container: ViewGroup?) {
        binding = FragmentFileViewerOpBinding.bind(layoutInflater.inflate(R.layout.fragment_file_viewer_op, container, false))
    }


    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // The list is only filled while empty, so a second initViews on the same instance adds no
        // duplicates. With no callback, a fixed pair of conversion entries is used instead of the
        // host's features.
        if (extraFeatures.isEmpty()) {
            val callback = callback
            if (callback == null) {
                extraFeatures.add(ExtraFeature(2, R.drawable.ic_tool_convert_3, R.string.convert_to_word))
                extraFeatures.add(ExtraFeature(1, R.drawable.ic_tool_convert_6, R.string.pdf_to_other))
            } else {
                // Cast callback to FileListFragment to get extra features
                extraFeatures.addAll((callback as FileListFragment).getFeatures())
            }
        }
        with(binding as FragmentFileViewerOpBinding) {
            recyclerView.adapter = FeatureAdapter(requireContext()).apply {
                features = extraFeatures
                // four columns across the screen width minus 32dp
                itemHeight = (DensityUtils.getScreenWidth(requireContext()) - DensityUtils.dpToPx(requireContext(), 32)) / 4
            }
            // The span of 4 matches the divisor in itemHeight. If 32dp is 96px on a 1080px-wide
            // screen, each row is (1080 - 96) / 4 = 246px.
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
            // Only a nonzero scroll delta reports visibility; callbacks with both deltas zero are
            // ignored.
            RecyclerScrollObserver.attach(recyclerView).setListener { v, dx, dy -> if (dx != 0 || dy != 0) onVisibilityChanged(true) }
                .setListener(TaskDispatcher(16, this@FileViewerOpFragment))
            imageButton.setOnClickListener(ClickDispatcher(15, this@FileViewerOpFragment))
            fileInfo = (callback as BaseFileViewerActivity<*>).fileInfo!!
            Log.d("FileViewerOpFragment", "fileInfo: $fileInfo")
            textOne.text = fileInfo!!.displayName
            textOne.isSelected = true
            textFour.text = getString(R.string.size_k, fileInfo!!.sizeDisplay())
            // Temp files show the save prompt in both the location and time fields. Other files
            // show a locked label for private paths or else the short path, plus the modified
            // time.
            if (fileInfo!!.isTempFile()) {
                textThree.setText(R.string.tap_to_save)
                textTwo.setText(R.string.tap_to_save)
            } else {
                textOne.isSelected = true
                if (fileInfo!!.isPrivatePath(requireContext())) {
                    textThree.setText(R.string._locked)
                } else {
                    textThree.text = fileInfo!!.displayPathShort()
                    textThree.isSelected = true
                }

                textTwo.text =
                    getString(R.string.modified_k, fileInfo!!.modifiedDisplay())
            }
            tagController = TagPicker(
                requireContext(),
                tagContainer,
                UiCallbackHandler(17, this@FileViewerOpFragment)
            )
            tagController!!.showFileTags(fileInfo!!.tags)

        }
    }
}
