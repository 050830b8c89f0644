/*
 * Fragment attach listener that, depending on the listener code, stores a newly attached fragment
 * of one specific type in a field of the host activity. For some codes it also starts loading.
 * Each case checks the fragment's type first, so other fragments attached to the same manager are
 * ignored. It then casts activity to the one class that the code expects.
 */
package app.texteditor

import app.filter.PerspectiveFragment
import app.ui.list.FileListFragment
import app.viewer.BaseFileViewerActivity
import app.viewer.SearchResultFragment
import com.rendanex.base.BaseActivity
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity
import com.rendanex.pdfscanner.ui.filecat.FileCatActivity
import com.rendanex.pdfscanner.ui.picker.PdfPickerActivity
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import com.rendanex.pdfscanner.ui.tag.TagDetailActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

class FragmentAttachListener(
    val activity: BaseActivity<*>,
    val listener: Int
) : FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        when(listener) {
            // The screenshot editor keeps its current tool fragment here, and its undo, redo, save
            // and share clicks are routed to that fragment.
            0 -> {
                if (fragment is BaseEditorFragment<*>) {
                    (activity as ScreenshotEditorActivity).editorFragment = fragment
                }
            }
            // Codes 1 and 2 show a loading indicator and start the list load only once the list
            // fragment is attached and stored.
            1 -> {
                if (fragment is FileListFragment) {
                    (activity as FileCatActivity).apply {
                        fileListFragment = fragment
                        showDefaultLoading()
                        loadAdAsync("loadFileByType", BackgroundTask(this, 2))
                    }
                }
            }
            2 -> {
                if (fragment is FileListFragment) {
                    (activity as PdfPickerActivity).apply {
                        fileListFragment = fragment
                        showDefaultLoading()
                        loadAdAsync("loadList", BackgroundTask(4, this))
                    }
                }
            }
            3 -> {
                if (fragment is PerspectiveFragment) {
                    (activity as PageEditorActivity).watermarkDialog = fragment
                }
            }
            // Unlike codes 1 and 2, this code shows no loading indicator before loading.
            4 -> {
                if (fragment is FileListFragment) {
                    (activity as TagDetailActivity).apply {
                        tagListAdapter = fragment
                        loadAdAsync("loadList", BackgroundTask(8, this))
                    }
                }
            }
            else -> {
                // Every code other than 0 to 4, including negative ones, lands here.
                if (fragment is SearchResultFragment) {
                    (activity as BaseFileViewerActivity).apply {
                        pageSource = fragment
                    }
                }
            }
        }
    }
}
