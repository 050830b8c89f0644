/*
 * Shows an office document in an Application2 bound to the activity's layout, and serves as the
 * ViewerCallback for the top bar. initData creates Application2 before calling super.initData,
 * createDocument wraps it in an OfficeProvider, and setupViews registers listeners on it and opens
 * the file, so every later call that dereferences officeDocument needs initData to have run first.
 * readingRecord is read from the provider in preLoadTask and written back through saveRecord when
 * reading is backed up or a password changes. Page navigation, search and page counts are passed
 * straight to Application2, with gotoPage choosing a show call by applicationType.
 */
package com.rendanex.pdfscanner.ui.viewer.office

import office.Application2
import office.OfficeEventListener
import callback.ViewerCallback
import ocr.TextResult
import android.graphics.PointF
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import app.reading.OfficeProvider
import app.reading.ReadingProvider
import app.viewer.BaseFileViewerActivity
import app.viewer.TableContentDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rendanex.pdfscanner.databinding.ActivityOfficeViewerBinding
import com.rendanex.pdfscanner.model.ExtraFeature
import com.rendanex.pdfscanner.model.ReadHistory
import com.rendanex.pdfscanner.model.ReadingOffice

class OfficeViewerActivity : BaseFileViewerActivity<ActivityOfficeViewerBinding>(), ViewerCallback {
    var officeDocument: Application2? = null
    var readingRecord: ReadingOffice? = null

    var viewMode = 1

    var loadPending = false
    override fun initViews() {
        binding = ActivityOfficeViewerBinding.inflate(layoutInflater)
    }
    override fun initData() {
        // createDocument reads this with !!, so it must be set before any path reaches that
        // method.
        officeDocument = Application2(this, (binding as ActivityOfficeViewerBinding).layout)
        super.initData()
    }


    override fun createDocument(path: String): ReadingProvider {
        val app = officeDocument!!
        return OfficeProvider(path,this).apply {
            officeApp = app
        }
    }

    override fun onPause() {
        // The page image is captured on the main thread before the activity pauses; only writing
        // the thumbnail runs in the background.
        val bitmap = officeDocument!!.captureBitmap()
        runAsync("cacheThumbSync") { cacheThumbSync(bitmap) }
        super.onPause()
    }

    override fun setupViews() {
        Log.d(TAG, "onReadyLoadFile: $fileInfo")
        (binding as ActivityOfficeViewerBinding).topBar.setListener(this)
        (binding as ActivityOfficeViewerBinding).fab.setOnClickListener {
            showOpFragment()
        }
        officeDocument!!.addErrorListener(OfficeEventListener(this))
        officeDocument!!.addOpenFileFinishListener(OfficeEventListener(this))
        // Only ACTION_UP updates touchPoint, so it keeps the point where the finger last lifted
        // from the document.
        officeDocument!!.addTouchEventListener { event ->
            val motionEvent = event?.motionEvent
            if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_UP) {
                touchPoint.x = motionEvent.x
                touchPoint.y = motionEvent.y
            }
        }
        // Each status update refreshes the top bar's page counter from Application2.
        officeDocument!!.addUpdateStatusListener {
            (binding as ActivityOfficeViewerBinding).topBar.setPageInfo(getCurrentPage2(), getPageCount())
        }
        officeDocument!!.openFile(fileInfo!!.path)
    }

    override fun getCurrentPage2(): Int {
        Log.d(TAG, "currentPage: ")
        return officeDocument!!.getCurrentPageNumber()
    }

    override fun preLoadTask() {
        Log.d("BaseFileViewerActivity", "preLoadTask: ")
        readingRecord = document!!.getRecord() as ReadingOffice?
    }

    companion object {
        const val defaultPage = 0
        private const val TAG = "OfficeViewerActivity"
    }

    override fun backupReadingTask() {
        Log.d("BaseFileViewerActivity", "backupReadingTask: ")
        Log.d(TAG, "backupReadingTask: ")
        if (readingRecord != null) {
            Log.d(TAG, "backupReading: ")
            // Stores one less than the reported page number, so page 5 is saved as 4.
            readingRecord?.currentPage = getCurrentPage2() - 1
            document?.saveRecord(readingRecord!!)
        }
    }

    val touchPoint = PointF()

    /** BackgroundTask's store for a captured page image: save keeps it with the document and gives its path. */
    class BitmapStore(val document: ReadingProvider) {
        fun save(bitmap: android.graphics.Bitmap): String = document.saveImage(bitmap)
    }

    /**
     * A new store is built on each read, and the getter yields null while no document exists.
     */
    val bitmapStore: BitmapStore? get() = document?.let { BitmapStore(it) }

    override fun onScrollModeChange(enabled: Boolean) {
        Log.d(TAG, "onScrollModeChange: ")
        readingRecord?.isHorizontalScroll = enabled
    }

    override fun onSearchKeyChange(key: String) {
        Log.d(TAG, "onSearchKeyChange: ")
        // A failed search shows a toast; on success the keyboard is hidden from edtSearch if it
        // has focus, otherwise from edtSearchOffice.
        if (!officeDocument!!.find(key)) {
            Toast.makeText(
                this,
                2131886393,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            hideKeyboard(if ((binding as ActivityOfficeViewerBinding).topBar.binding.edtSearch.isFocused) (binding as ActivityOfficeViewerBinding).topBar.binding.edtSearch else (binding as ActivityOfficeViewerBinding).topBar.binding.edtSearchOffice)

        }
    }

    override fun onSearchModeEnable(editText: AppCompatEditText?, enable: Boolean) {
        Log.d(TAG, "onSearchModeEnable: ")
        if (enable) {
            editText?.let { showKeyboard(it) }
        } else {
            // On leaving search mode, a fixed action code with four zero values goes to the
            // application control before the keyboard is hidden.
            officeDocument?.let {
                it.mainControl.appControl.actionEvent(805306378, floatArrayOf(0f,0f,0f,0f))
            }
            editText?.let { hideKeyboard(it) }
        }
    }

    override fun onFindNext() {
        if (!officeDocument!!.findForward()
        ){
            Toast.makeText(
                this,
                2131886388,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCopyContentClick() {
        Log.d(TAG, "onCopyContentClick: ${officeDocument!!.getSelectedText()}")
        // Selected text, when present, is shown and ends the method; otherwise a toast appears
        // only for applicationType 0 or 1, and other types get no feedback.
        officeDocument!!.getSelectedText()?.let {
            showFileContent(it)
            return
        }
        Log.d(TAG, "showGuideSelectContent: ")
        if (officeDocument!!.applicationType.toInt() == 0){
            Toast.makeText(this, 2131886394, Toast.LENGTH_SHORT).show()
        }
        if (officeDocument!!.applicationType.toInt() == 1){
            Toast.makeText(this, 2131886395, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onTableContentClick() {
        Log.d(TAG, "onTableContentClick: ")
        TableContentDialogFragment().show(supportFragmentManager, "TabContentDialog")

    }

    override fun getTableContent() {
        Log.d(TAG, "startLoadTableContent: ")
        runAsync("startLoadTableContent") {
            loadTableContent()
        }
    }

    override fun prepareContentForSearchSync() {
        Log.d(TAG, "prepareContentForSearchSync: ")
    }

    override fun startOrcText() {
        Log.d(TAG, "startOrcText: ")
        // touchHelper is created on first use, then scans a bitmap captured from the current view.
        if (touchHelper == null) {
            initTouchHelper()
        }
        val bitmap = officeDocument!!.captureBitmap()
        touchHelper!!.scanBitmap(bitmap)
    }

    override fun getPageCount(): Int {
        return officeDocument!!.getPagesCount()
    }


    override fun gotoPage(position: Int) {
        Log.d(TAG, "gotoPage: $position")
        // applicationType 0 uses showPage, 1 uses showSheet and 2 uses showSlide; any other value
        // leaves the view where it is.
        when (officeDocument!!.applicationType.toInt()) {
            0 -> officeDocument!!.showPage(position)
            1 -> officeDocument!!.showSheet(position)
            2 -> officeDocument!!.showSlide(position)
            else -> {}
        }
    }

    override fun onFileLoadError(exception: Exception) {

        val fragment = findContentDialog()
        // The content dialog is reset or filled only while it is attached; otherwise the result is
        // dropped.
        if (fragment != null && fragment.isAdded) {
            fragment.resetContent()
        }
        Toast.makeText(this, exception.message, Toast.LENGTH_SHORT).show()
    }

    override fun onFileContentLoaded(text: TextResult) {
        val fragment = findContentDialog()
        if (fragment != null && fragment.isAdded) {
            fragment.showContent(text.text)
        }
    }

    override fun onExtraFeatureClick(extraFeature: ExtraFeature) {
        Log.d(TAG, "onExtraFeatureClick: ${extraFeature.state}")
        when (extraFeature.feature) {
            1 -> {
                hideOpFragment()
                shareFile()
            }
            2 -> {
                hideOpFragment()
                showDefaultLoading()
                // postDelayed returns at once, so the loading indicator is shown and printFile
                // runs 300 ms later on the main thread.
                Handler(mainLooper).postDelayed({ printFile() }, 300L)
            }
            else -> {}
        }
    }

    override fun getExtraFeatures(): ArrayList<ExtraFeature> {
        // Codes 2 and 1 here match the branches in onExtraFeatureClick, with 2 listed first.
        return arrayListOf(
            ExtraFeature(
                2,
                2131231033,
                2131886523,
            ),
            ExtraFeature(
                1,
                2131231036,
                2131886573
            )
        )
    }

    override fun getOpButton(): FloatingActionButton {
        return (binding as ActivityOfficeViewerBinding).fab
    }

    override fun refreshViewer() {}

    override fun isPasswordSaved(): Boolean {
        // Returns false when no record has been loaded.
        return readingRecord?.savePass == true
    }

    override fun updatePassword(pass: String, passwordSaved: Boolean) {
        Log.d(TAG, "onPasswordUpdate: ")
        // Throws if preLoadTask produced no record. An empty password marks the file unprotected
        // in ReadHistory at once, while the record is saved on a separate thread.
        readingRecord!!.password = pass
        readingRecord!!.savePass = passwordSaved
        val protect = pass.length > 0
        ReadHistory.updateProtect(protect, fileInfo!!.path)
        Thread(Runnable { readingRecord?.let { document?.saveRecord(it) } }).start()
    }

}
