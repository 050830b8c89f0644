/*
 * Shows a PDF file and keeps its per-document reading state (page, offsets, zoom, scroll
 * direction, password) in readingPdf, with view-wide options such as dark mode coming from
 * viewerSettings. refreshViewer fills readingPdf from the document, and onFileLoaded then styles
 * the status bar and top bar before building the view with reloadPdf. Changes to scroll mode, the
 * target page, the password or dark mode all go through reloadPdf, which rebuilds the view from
 * readingPdf and viewerSettings; resetToPage clears the saved position first. backupReadingTask
 * copies the live position back into readingPdf and saves it through document. readingPdf and
 * viewerSettings must be set before onFileLoaded and reloadPdf run, because both read them with
 * !!.
 */
package com.rendanex.pdfscanner.ui.viewer.pdf

import app.filetag.ResultTask
import callback.ViewerCallback
import app.ui.click.ClickDispatcher
import app.dispatch2.SessionErrorHandler
import ocr.TextResult
import pdfsupport.ExportContentTask
import pdfsupport.PaddingUpdateListener
import pdfsupport.ViewerListener
import app.reading.PdfProvider
import app.reading.ReadingProvider
import app.dispatch.DispatchTask
import app.viewer.BaseFileViewerActivity
import app.viewer.SearchResultFragment
import app.viewer.TabContentCallback
import app.viewer.TableContentDialogFragment
import androidx.core.graphics.Insets
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.appcompat.widget.AppCompatEditText
import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ActivityPdfViewerBinding
import com.rendanex.pdfscanner.model.ExtraFeature
import com.rendanex.pdfscanner.model.ReadHistory
import com.rendanex.pdfscanner.model.ReadingPdf
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import java.io.File
import java.util.ArrayList

class PDFViewerActivity : BaseFileViewerActivity<ActivityPdfViewerBinding>(), ViewerCallback {
    companion object {
        const val DEFAULT_MODE = 0
        private const val TAG = "PDFViewerActivity"
    }


    /**
     * Null until refreshViewer loads it from the document. Most methods dereference it with !!, so
     * they rely on that load having happened.
     */
    private var readingPdf: ReadingPdf? = null
    override fun onLoadError(exception: Exception) {
        // Only a content dialog that reports isContentReady is reset. If there is none, the error
        // just shows as a toast with the exception message.
        getFileContentDialog()?.takeIf { it.isContentReady }?.let {
            it.resetContent()
        }
        Toast.makeText(this, exception.message, Toast.LENGTH_SHORT).show()
    }

    override fun onDocumentReady(text: TextResult) {
        getFileContentDialog()?.takeIf { it.isContentReady }?.let {
            it.showContent(text.text)
        }
    }

    override fun onFileLoaded() {
        Log.d(TAG, "onReadyToUse: settings:$viewerSettings")
        Log.d(TAG, "onReadyToUse: reading:$readingPdf")
        val darkMode = viewerSettings!!.isDarkMode
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = if (darkMode) Color.BLACK else Color.DKGRAY
        // The last entry follows the saved scroll direction: 1 when horizontal, 2 when vertical.
        binding.topBar.updateFeatureVisibility(arrayOf(
            5,
            3,
            4,
            if (readingPdf!!.isHorizontalScroll) 1 else 2
        ))
        binding.topBar.setListener(this)
        binding.fab.setOnClickListener(ClickDispatcher(18, this))
        // The view is built only after the top bar and fab listeners are attached.
        reloadPdf()
        Log.d("BaseFileViewerActivity", "exportContentSync: ")
        loadAdAsync("exportContentSync", TabContentCallback(this, 0))
    }

    override fun getContentsPageCount(): Int {
        return binding.pdfView.pageCount
    }

    override fun refreshViewer() {
        Log.d(TAG, "preLoadTask:")
        readingPdf = document!!.findReading() as ReadingPdf?
    }

    override fun loadTableContent() {
        Log.d(TAG, "startLoadTableContent: ")
        loadAdAsync(
            "startLoadTableContent",
            TabContentCallback(this, 2)
        )
    }

    public override fun disableSearchMode() {
        super.disableSearchMode()
        Log.d(TAG, "disableSearchMode: ")
        animScaleVisiable(binding.fab)
        binding.topBar.binding.homeButton.performClick()
    }

    fun reloadPdf() {
        // Each call rebuilds the view from scratch, so edits to readingPdf or viewerSettings show
        // only after this runs. Horizontal scrolling also turns on antialiasing and auto spacing,
        // and the view opens at readingPdf.currentPage with the stored password.
        binding.pdfView.fromFile(File(fileInfo!!.currentPath()))
            .swipeHorizontal(readingPdf!!.isHorizontalScroll)
            .enableAntialiasing(readingPdf!!.isHorizontalScroll)
            .spacing(2)
            .defaultPage(readingPdf!!.currentPage)
            .password(readingPdf!!.password)
            .autoSpacing(readingPdf!!.isHorizontalScroll)
            .pageFitPolicy(FitPolicy.BOTH)
            .nightMode(viewerSettings!!.isDarkMode)
            .onLoad(ViewerListener(this@PDFViewerActivity))
            .onPageChange(ViewerListener(this@PDFViewerActivity))
            .onError(SessionErrorHandler(21, this@PDFViewerActivity))
            .onPageScroll(ViewerListener(this@PDFViewerActivity))
            .onPageError(ViewerListener(this@PDFViewerActivity))
            .load()
    }

    /**
     * Puts the saved zoom and offsets back on the loaded view; after a reset (zoom 0, offsets at
     * Float.MAX_VALUE) the view stays at the start of the default page.
     */
    fun restoreReading() {
        val reading = readingPdf ?: return
        if (reading.zoom > 0f) binding.pdfView.zoomTo(reading.zoom)
        if (reading.xOffset != Float.MAX_VALUE && reading.yOffset != Float.MAX_VALUE) {
            binding.pdfView.moveTo(reading.xOffset, reading.yOffset)
        }
    }

    override fun onGotoSearchResult() {
        Log.d(TAG, "onGotoSearchResult: ")
    }

    fun resetToPage(defaultPage: Int) {
        // Float.MAX_VALUE offsets and a zero zoom are the reset markers that restoreReading
        // checks. For example, gotoPage(4) reloads at page index 4 without bringing back the old
        // offsets or zoom.
        readingPdf!!.xOffset = Float.MAX_VALUE
        readingPdf!!.yOffset = Float.MAX_VALUE
        readingPdf!!.zoom = 0f
        readingPdf!!.currentPage = defaultPage
        reloadPdf()
    }

    override fun onPasswordUpdate(pass: String, save: Boolean) {
        Log.d(TAG, "onPasswordUpdate: ")
        readingPdf!!.password = pass
        readingPdf!!.savePass = save
        document!!.updatePassword(pass)
        // The file is marked as protected in the history only for a non-empty password; an empty
        // pass marks it as unprotected.
        ReadHistory.updateProtect(pass.isNotEmpty(), fileInfo!!.path)
        reloadPdf()
        // The task runs on a new background thread, after the reload has been started.
        Thread(DispatchTask(17, this)).start()
    }

    override fun prepareContentForSearchSync() {
        Log.d(TAG, "prepareContentForSearchSync: ")
        loadAdAsync("exportContentSync", ExportContentTask(this))
    }

    override fun getCurrentPageNumber(): Int {
        // The view's page index is zero-based, so index 0 is reported as page 1.
        return binding.pdfView.currentPage + 1
    }

    override fun onSearchKeyChange(key: String) {
        Log.d(TAG, "onSearchKeyChange: ")
        // Without a pageSource the key is dropped and no filter is applied.
        if (pageSource != null) {
            pageSource!!.applyFilter(key)
        }
    }

    override fun onScrollModeChange(horizontal: Boolean) {
        Log.d(TAG, "onScrollModeChange: ")
        readingPdf!!.isHorizontalScroll = horizontal
        // Passing the current index keeps the reader on the same page after the reload, but the
        // offsets and zoom are reset.
        resetToPage(binding.pdfView.currentPage)
    }

    override fun onExtraFeatureClick(extraFeature: ExtraFeature) {
        Log.d(TAG, "onExtraFeatureClick: " + extraFeature.state)
        when (extraFeature.feature) {
            1 -> {
                hideOpFragment()
                hideOpFragment()
                shareFile()
            }

            2 -> {
                hideOpFragment()
                showDefaultLoading()
                // The task runs on the main looper 300 ms after the loading indicator appears.
                Handler(Looper.getMainLooper()).postDelayed(DispatchTask(20, this), 300)
            }

            3 -> {
                // The new state is saved in the settings before reloadPdf, which reads isDarkMode
                // when it sets night mode.
                viewerSettings?.isDarkMode = extraFeature.state
                viewerSettings?.save()
                val darkMode = extraFeature.state
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = if (darkMode) Color.BLACK else Color.DKGRAY
                reloadPdf()
            }

            4 -> {
                hideOpFragment()
                fileInfo?.run {
                    // A temp file is sent as a content URI from the app's FileProvider (authority
                    // packageName + ".provider") to PrepareScanActivity, with the MIME type taken
                    // from the file extension. Any other file opens in the editor by its path.
                    if (isTempFile()) {
                        val providerName = packageName + ".provider"
                        val file = File(path)
                        val uri = FileProvider.getUriForFile(this@PDFViewerActivity, providerName, file)
                        val i = Intent(Intent.ACTION_SEND)
                        i.component = ComponentName(this@PDFViewerActivity, PrepareScanActivity::class.java)
                        val pdfFile = File(path)
                        i.putExtra(Intent.EXTRA_STREAM, uri)
                        i.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            pdfFile.extension))
                        scanLauncher.launch(i)
                    } else {
                        openEditor(path)
                    }
                }
            }
        }
    }

    /**
     * The list holds share, dark mode (preset to the current setting, false when there are no
     * settings), text filter, and last edit with state false. The ids match the branches in
     * onExtraFeatureClick.
     */
    override fun buildExtraFeatures(): ArrayList<ExtraFeature> {
        return arrayListOf(
            ExtraFeature(
                1,
                R.drawable.ic_share,
                R.string.share
            ),
            ExtraFeature(
                3,
                R.drawable.ic_dark_mode,
                R.string.dark_mode,
                viewerSettings?.isDarkMode ?: false
            ),
            ExtraFeature(
                2,
                R.drawable.ic_text_filter,
                R.string.text_filter
            )
        ).apply {
            this.add(
                ExtraFeature(
                    4,
                    R.drawable.ic_edit,
                    R.string.edit,
                    state = false
                )
            )
        }
    }

    override fun gotoPage(pagePosition: Int) {
        Log.d(TAG, "gotoPage: $pagePosition")
        resetToPage(pagePosition)
    }

    override fun onCopyContentClick() {
        Log.d(TAG, "onCopyContentClick: ")
        showFileContent(null)
    }

    override fun onTableContentClick() {
        Log.d(TAG, "onTableContentClick: ")
        TableContentDialogFragment().show(supportFragmentManager, "TabContentDialog")
    }

    override fun createDocument(path: String): ReadingProvider {
        // The provider starts with an empty password; onPasswordUpdate later passes the real one
        // through updatePassword.
        return PdfProvider(path, this).apply { password = "" }
    }

    override fun isPasswordSaved(): Boolean {
        // This is true only when reading state is loaded and its savePass flag is set.
        return readingPdf != null && readingPdf!!.savePass
    }

    override fun isAdEnabled(): Boolean {
        // The parent's result is ignored and true is always returned.
        super.isAdEnabled()
        return true
    }

    override fun startExtractText() {
        Log.d(TAG, "startExtractText: ")
        val currentPage = binding.pdfView.currentPage
        // Only the current zero-based page index is handed to the export, whereas
        // prepareContentForSearchSync passes no page.
        loadAdAsync("startExtractText", ExportContentTask(this, currentPage))
    }

    override fun initViews() {
        binding = ActivityPdfViewerBinding.inflate(layoutInflater)
    }

    override fun applyInsets(navBarInsets: Insets, statusInsets: Insets) {
        val rootView = binding.root
        val top = rootView.paddingTop
        val systemBarTop = statusInsets.top
        val systemNavBottom = navBarInsets.bottom
        // If the current top padding is below the status bar inset, the padding is animated over
        // 200 ms. Otherwise it is set at once. For example, padding 0 against an inset of 24
        // animates, while 24 against 24 is set directly.
        if (top < systemBarTop) {
            val anim = ValueAnimator.ofFloat(0f, 1f)
            anim.addUpdateListener(
                PaddingUpdateListener(
                    rootView,
                    systemBarTop,
                    systemNavBottom
                )
            )
            anim.duration = 200
            anim.start()
        } else {
            rootView.setPadding(0, systemBarTop, 0, systemNavBottom)
        }
    }

    override fun onPause() {
        super.onPause()
        val pdfView = binding.pdfView
        // A snapshot is taken only when the view is laid out with a non-zero area. Any exception
        // from drawing is swallowed so that pausing always finishes.
        if (pdfView.isLaidOut && pdfView.width * pdfView.height > 0) {
            try {
                val bitmap = pdfView.drawToBitmap()
                loadAdAsync("cacheThumbSync", ResultTask(5, bitmap, this))
            } catch (e: Exception) {
            }
        }
    }

    override fun backupReadingTask() {
        Log.d("BaseFileViewerActivity", "backupReadingTask: ")
        Log.d(TAG, "backupReadingTask: ")
        // Nothing is saved when readingPdf is null. Otherwise the live offsets, zoom and page
        // overwrite the stored ones before saveReading.
        readingPdf?.let {
            binding.pdfView.let { pdfView ->
                it.xOffset = pdfView.currentXOffset
                it.yOffset = pdfView.currentYOffset
                it.zoom = pdfView.zoom
                it.currentPage = pdfView.currentPage
                document?.saveReading(it)
            }
        }
    }

    public override fun startOrcText() {
        Log.d(TAG, "startOrcText: ")
        // The touch helper is created on the first OCR request and reused afterwards; it scans a
        // snapshot of the visible view.
        if (touchHelper == null) {
            initTouchHelper()
        }
        val bitmap = binding.pdfView.drawToBitmap()
        touchHelper!!.scanBitmap(bitmap)
    }

    override fun getOpButton(): FloatingActionButton =
        binding.fab

    override fun onSearchFocusChange(editText: AppCompatEditText?, focused: Boolean) {
        // On focus, the keyboard opens and the search result fragment is toggled: removed if it is
        // visible, added if it is not. Fragment transactions are committed only while the activity
        // is resumed.
        if (focused) {
            editText!!.requestFocus()
            showKeyboard(editText)
            if (this.isResumed) {
                val fragmentById =
                    supportFragmentManager.findFragmentById(R.id.search_fragment_container)
                if (fragmentById != null && fragmentById.isVisible) {
                    val beginTransaction = supportFragmentManager.beginTransaction()
                    beginTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                    beginTransaction.remove(fragmentById)
                    beginTransaction.commit()
                } else {
                    val beginTransaction = supportFragmentManager.beginTransaction()
                    beginTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                    beginTransaction.add(
                        R.id.search_fragment_container, SearchResultFragment()
                    )
                    beginTransaction.commit()
                }
            }
            animScaleGone(binding.fab)
        } else {
            // On losing focus, the keyboard and the search fragment are hidden and the fab is
            // shown again.
            editText!!.clearFocus()
            hideKeyboard(editText)
            hideSearchFragment()
            animScaleVisiable(binding.fab)
        }
    }
}
