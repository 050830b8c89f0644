/*
 * Base screen for the file viewers. It reads the path from the launching intent, builds a
 * FileStore and the subclass's ReadingProvider, and starts PreloadCallback, which fills fileInfo
 * and viewerSettings and then reports back through onFileLoaded or one of the error dialogs.
 * Subclasses supply the document, the action button and the refresh, and they override the empty
 * open hooks. The panels and dialogs reach the viewer through the FileListFragment and OpCallback
 * overrides at the end, which forward to those hooks. The action and search panels are fragments
 * in fixed containers, changed only while the activity is resumed, and onStop saves the reading
 * before the document is terminated.
 */
package app.viewer

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.scan.prepare.FailureListener
import app.core.ServiceHolder
import app.reading.FileStore
import app.reading.ReadingProvider
import ocr.TextResult
import app.texteditor.FragmentAttachListener
import app.ui.callback.UiCallbackHandler
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rendanex.base.AlertBuilder
import com.rendanex.base.AsyncCallback
import com.rendanex.base.BaseActivity
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.Content
import com.rendanex.pdfscanner.model.ExtraFeature
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.model.ViewerSettings
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import java.io.File
import listeners.SuccessListener

abstract class BaseFileViewerActivity<VB : ViewBinding> : BaseActivity<VB>(), FileListFragment, OpCallback {
    /**
     * Null until PreloadCallback builds it; shareFile and the empty-document dialog dereference it
     * with !!, so they rely on the preload having run.
     */
    var fileInfo: FileInfo? = null
    var viewerSettings: ViewerSettings? = null
    /**
     * Set in initData before the preload starts, since PreloadCallback reads it with !!.
     */
    var fileLoader: FileStore? = null
    /**
     * The subclass's document from createDocument; PreloadCallback and onStop dereference it with
     * !!.
     */
    var document: ReadingProvider? = null
    /**
     * Search panel whose contents onContentsLoaded replaces; while this is null, loaded contents
     * are dropped.
     */
    var pageSource: SearchResultFragment? = null
    var fromReceive: Boolean = false

    var touchHelper: ServiceHolder?=null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity starts. openEditor launches it, and an OK result reloads the viewer and
     * passes RESULT_OK on to this activity's caller.
     */
    val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            refreshViewer()
            setResult(Activity.RESULT_OK)
        }
    }

    /**
     * A null or blank path shows a toast and finishes without creating the loader or the document.
     * Otherwise the order matters: fileLoader and document must be set before the preload task
     * reads them with !!, and touchHelper is created before the preload starts.
     */
    public override fun initData() {
        val path = intent.getStringExtra("arg_path")
        fromReceive = intent.getBooleanExtra("arg_from_receive", false)
        if (path == null || path.isBlank()) {
            Toast.makeText(this, R.string.error_file_empty, Toast.LENGTH_SHORT)
                .show()
            finish()
        } else {
            supportFragmentManager.addFragmentOnAttachListener(FragmentAttachListener(this, 5))
            Log.d("BaseFileViewerActivity", "onInit: filePath$path")
            val fileLoader = FileStore()

            fileLoader.context = this
            this.fileLoader = fileLoader
            document = createDocument(path)
            initTouchHelper()
            loadAdAsync("preload",PreloadCallback(path,this))
        }
    }

    /**
     * Looks the dialog up by the same tag showFileContent uses, so it returns null when no such
     * dialog has been added.
     */
    fun getFileContentDialog(): FileContentDialog? =
        supportFragmentManager
            .findFragmentByTag("FileContentDialog") as? FileContentDialog

    /**
     * With null content the dialog gets no arguments, so its initViews leaves the content area as
     * inflated; otherwise the text travels in "arg_content".
     */
    fun showFileContent(content: String?) {
        val dialog: DialogFragment
        if (content == null) {
            dialog = FileContentDialog()
        } else {
            dialog = FileContentDialog()
            val b = Bundle()
            b.putString("arg_content", content)
            dialog.setArguments(b)
        }
        dialog.show(supportFragmentManager, "FileContentDialog")
    }

    /**
     * Called from initData before the preload; the success listener drops the result once the
     * activity is finishing.
     */
    fun initTouchHelper() {
        // OCR: the recognised text goes to onDocumentReady, a failure to onLoadError.
        touchHelper = ServiceHolder(
            this,
            SuccessListener { result -> if (!isFinishing) onDocumentReady(result) },
            FailureListener(1, this)
        )
    }

    abstract fun createDocument(filePath: String): ReadingProvider?
    open fun setupViews() {}

    fun shareFile() {
        try {
            Log.d("BaseFileViewerActivity", "shareFile origin " + fileInfo!!.path)
            Log.d("BaseFileViewerActivity", "shareFile current" + fileInfo!!.currentPath())
            // The URI is built from currentPath, and the authority must match a FileProvider
            // declared for packageName plus ".provider".
            val uri =
                FileProvider.getUriForFile(
                    this,
                    packageName + ".provider",
                    File(fileInfo!!.currentPath())
                )
            Log.d("BaseFileViewerActivity", "shareFile  uri ->>" + uri)
            val share = Intent(Intent.ACTION_SEND)
            val file = File(fileInfo!!.path)
            share.putExtra(Intent.EXTRA_STREAM, uri)
            val myMime = MimeTypeMap.getSingleton()
            // The type comes from the extension of fileInfo.path, e.g. "scan.pdf" gives "pdf" and
            // so application/pdf; an unknown extension gives a null type.
            val ext = file.extension
            val mimeType = myMime.getMimeTypeFromExtension(ext)
            share.type = mimeType
            // Lets the receiving app read the content URI without needing storage permission of
            // its own.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(share)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * change alpha by visiable
     */
    fun fadeViews(vararg views: View) {
        // The direction comes from the first view only: if it is GONE, every view fades to alpha 1
        // in 120 ms, otherwise every view fades to 0. SystemUiAnimListener switches visibility and
        // the system bars at the start or end. E.g. a GONE toolbar passed first with a VISIBLE
        // footer makes both fade in.
        if (views.isEmpty()) return
        val visiable = views.first().visibility == View.GONE
        for (view in views) {
            view.animate()
                .alpha(if (visiable) 1f else 0f)
                .setListener(SystemUiAnimListener(visiable, this, view))
                .setDuration(120)
                .start()
        }
    }

    /**
     * Final so every viewer saves the reading through backupReadingTask before the document is
     * terminated; termination runs on a new thread and is not awaited before super.onStop.
     */
    final override fun onStop() {
        backupReadingTask()
        Thread { document!!.terminate() }.start()
        super.onStop()
    }

    open fun disableSearchMode() {
        Log.d("PDFViewerActivity", "disableSearchMode:")
        hideSearchFragment()
    }

    /**
     * TabContentCallback passes this count to loadPage; it defaults to getPageCount.
     */
    open fun getContentsPageCount(): Int = getPageCount()

    /**
     * Shrinks the view around its centre to zero in 300 ms with an overshoot; fillAfter keeps it
     * at zero size after the animation, though its visibility is unchanged.
     */
    fun animScaleGone(view: View) {
        val anim = ScaleAnimation(
            1f, 0f, 1f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.fillAfter = true
        anim.duration = 300
        anim.interpolator = OvershootInterpolator()
        view.startAnimation(anim)
    }

    /**
     * Grows the op button from zero back to full size around its centre in 300 ms.
     */
    fun animScaleVisiable(view: View) {
        val anim = ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.fillAfter = true
        anim.duration = 300
        getOpButton().startAnimation(anim)
    }

    /**
     * The action button shrinks away while the op panel is shown and grows back when the panel is
     * hidden.
     */
    fun onOpVisibleChange(isVisible: Boolean) {
        Log.d("BaseFileViewerActivity", "onOpVisibleChange isVisible: $isVisible")
        if (isVisible) {
            animScaleGone(getOpButton())
        } else {
            animScaleVisiable(getOpButton())
        }
    }

    /**
     * Skipped unless resumed, since committing a transaction after the state is saved throws. The
     * first call adds a new FileViewerOpFragment; later calls show the one already in the
     * container.
     */
    fun showOpFragment() {
        if (isResumed) {
            val op = supportFragmentManager.findFragmentById(R.id.host_fragment_container)
            if (op == null) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.abc_slide_in_bottom,
                        R.anim.abc_slide_out_bottom
                    )
                    .add(R.id.host_fragment_container, FileViewerOpFragment(), null)
                    .commit()
                onOpVisibleChange(true)
            } else {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.abc_slide_in_bottom,
                        R.anim.abc_slide_out_bottom
                    )
                    .show(op).commit()
                onOpVisibleChange(true)
            }
        }
    }

    /**
     * Does nothing when not resumed or when the panel was never added; otherwise hides it with the
     * slide-out animation and brings the action button back.
     */
    override fun hideOpFragment() {
        if (isResumed) {
            val op = supportFragmentManager.findFragmentById(R.id.host_fragment_container)
            if (op != null) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.abc_slide_in_bottom,
                        R.anim.abc_slide_out_bottom
                    )
                    .hide(op).commit()
                onOpVisibleChange(false)
            }
        }
    }

    /**
     * Hides the panel without removing it, so the fragment stays in its container; nothing happens
     * when not resumed or when no search panel is present.
     */
    fun hideSearchFragment() {
        if (isResumed) {
            val searchFragment =
                supportFragmentManager.findFragmentById(R.id.search_fragment_container)
            if (searchFragment != null) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.abc_slide_in_bottom,
                        R.anim.abc_slide_out_bottom
                    )
                    .hide(searchFragment).commit()
            }
        }
    }

    open fun onDocumentReady(result: TextResult) = onFileContentLoaded(result)
    abstract fun getOpButton():FloatingActionButton

    /**
     * Always returns true. When the op panel is visible it only hides it; otherwise it registers a
     * UiCallbackHandler on adsProvider, which must be non-null at that point.
     */
    override fun isAdEnabled(): Boolean {
        val frag = supportFragmentManager.findFragmentById(R.id.host_fragment_container)
        if(frag!=null&&frag.isVisible()) {
            hideOpFragment()
            return true
        }
        adsProvider!!.observe(this,UiCallbackHandler(20,this))
        return true
    }

    /**
     * Opens PrepareScanActivity in "EDIT_PDF" mode on the given path through scanLauncher, so an
     * OK result reloads this viewer.
     */
    fun openEditor(path: String) {
        val intent = Intent(this, PrepareScanActivity::class.java)
        intent.setAction("EDIT_PDF")
        intent.putExtra("arg_pdf_path", path)
        scanLauncher.launch(intent)
    }

    /**
     * A non-cancelable alert titled with msg; its only button cancels the result and closes the
     * viewer.
     */
    fun showErrorDialog(msg: String) {
        val builder = AlertBuilder(this)
        builder.title = msg
        builder.cancelable = false
        builder.setPositiveButton(R.string.action_scan) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        builder.create().show()
    }

    abstract fun refreshViewer()

    open fun onFileLoaded() = setupViews()

    open fun onLoadError(exception: Exception) = onFileLoadError(exception)

    // Hooks the viewers implement under their own names; the defaults do nothing.
    open fun onFileLoadError(exception: Exception) {}

    open fun onFileContentLoaded(text: TextResult) {}

    /** Reads the saved reading on the preload thread. */
    open fun preLoadTask() {}

    /** Saves the reading position; runs when the viewer stops. */
    open fun backupReadingTask() {}

    open fun getPageCount(): Int = 0

    open fun getCurrentPage2(): Int = getCurrentPageNumber()

    open fun getCurrentPageNumber(): Int = 0

    open fun gotoPage(position: Int) {}

    open fun onExtraFeatureClick(extraFeature: ExtraFeature) {}

    open fun buildExtraFeatures(): ArrayList<ExtraFeature> = ArrayList()

    open fun getExtraFeatures(): ArrayList<ExtraFeature> = buildExtraFeatures()

    open fun isPasswordSaved(): Boolean = false

    open fun updatePassword(pass: String, passwordSaved: Boolean) {}

    open fun onPasswordUpdate(pass: String, save: Boolean) = updatePassword(pass, save)

    /** Fills the search panel's per-page contents. */
    open fun prepareContentForSearchSync() {}

    /** The per-page text is ready: the search panel searches it from now on. */
    fun onContentsLoaded(contents: List<Content>) {
        // The keyword is kept, so applyFilter reruns the current search over the new contents.
        pageSource?.let {
            it.contents.clear()
            it.contents.addAll(contents)
            it.applyFilter(it.keyword)
        }
    }

    /** Extracts the text of the shown page for the file-content dialog. */
    open fun startExtractText() {}

    /** Runs OCR on the shown page. */
    open fun startOrcText() {}

    open fun loadTableContent() {
        // its own key: the office viewer calls this from inside its "startLoadTableContent" task
        loadAdAsync("loadTableContent", TabContentCallback(this, 2))
    }

    open fun getTableContent() = loadTableContent()

    fun findContentDialog(): FileContentDialog? = getFileContentDialog()

    fun onFeatureClicked(extraFeature: ExtraFeature) = onExtraFeatureClick(extraFeature)

    fun closeSearch() = disableSearchMode()

    fun goToPage(position: Int) = gotoPage(position)

    /** Runs [block] on a worker thread under [id]. */
    fun runAsync(id: String, block: () -> Unit) {
        loadAdAsync(id, object : AsyncCallback(null) {
            override fun doInBackground(param: Any?): Any? {
                block()
                return null
            }
        })
    }

    /** Saves the viewer thumbnail of the document. */
    fun cacheThumbSync(bitmap: Bitmap?) {
        // A null bitmap is ignored, and so is a missing document.
        if (bitmap != null) document?.saveThumb(bitmap)
    }

    /** Shows the password prompt, once. */
    fun showPasswordDialog() {
        // The tag check keeps a second prompt from stacking on one already added, and a finishing
        // activity shows none.
        if (!isFinishing && supportFragmentManager.findFragmentByTag("PasswordDialog") == null) {
            PasswordDialogFragment().show(supportFragmentManager, "PasswordDialog")
        }
    }

    /** Prints the document through the system print service (PDF files). */
    fun printFile() {
        // Called first so loading is dismissed even when the method returns early.
        dismissLoading()
        // Without fileInfo nothing is printed.
        val path = fileInfo?.currentPath() ?: return
        // The check ignores case: "Report.PDF" passes, while "notes.docx" gets the read-failed
        // toast.
        if (!path.endsWith(".pdf", true)) {
            Toast.makeText(this, R.string.error_read_file_failed, Toast.LENGTH_SHORT).show()
            return
        }
        val manager = getSystemService(PRINT_SERVICE) as android.print.PrintManager
        // The print job is named after the file, e.g. "Report.PDF".
        manager.print(File(path).name, PdfPrintAdapter(path), null)
    }

    // Host of the panels and dialogs.
    override fun getFilePath(): String = fileInfo?.currentPath() ?: intent.getStringExtra("arg_path") ?: ""

    /**
     * FileContentDialog calls this once its views are set up, which starts text extraction for the
     * shown page.
     */
    override fun notifyReady() = startExtractText()

    /**
     * The dialog's action button lands here and starts OCR on the shown page.
     */
    override fun onActionClick() = startOrcText()

    override fun rememberPassword(): Boolean = isPasswordSaved()

    override fun onPasswordEntered(password: String, remember: Boolean) = onPasswordUpdate(password, remember)

    override fun getFeatures(): List<ExtraFeature> = getExtraFeatures()

    /**
     * The anchor is unused; only hideKeyboard is called, with the focused view if there is one.
     */
    override fun showFloatingPanel(anchor: Any?) {
        currentFocus?.let { hideKeyboard(it) }
    }

    override fun loadResults() = prepareContentForSearchSync()

    override fun loadTableItems() = getTableContent()
}
