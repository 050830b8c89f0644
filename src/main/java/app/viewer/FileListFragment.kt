package app.viewer

import com.rendanex.base.FragmentHost
import com.rendanex.pdfscanner.model.ExtraFeature

/**
 * What the viewer's panels and dialogs (op panel, search results, table of contents, file
 * content, password) ask of the viewer activity. BaseFileViewerActivity implements it.
 */
interface FileListFragment : FragmentHost {
    /** Path of the document shown. */
    fun getFilePath(): String

    /** The file-content dialog has bound its views; the host may push the text now. */
    fun notifyReady()

    /** The file-content dialog's action button (perform OCR). */
    fun onActionClick()

    /** Initial state of the password dialog's "remember" toggle. */
    fun rememberPassword(): Boolean

    fun onPasswordEntered(password: String, remember: Boolean)

    /** Features listed in the op panel's grid. */
    fun getFeatures(): List<ExtraFeature>

    /** A list inside a panel was scrolled. */
    fun showFloatingPanel(anchor: Any?)

    /** The search panel is ready for its per-page contents. */
    fun loadResults()

    /** The table-of-contents dialog is ready for its rows. */
    fun loadTableItems()
}
