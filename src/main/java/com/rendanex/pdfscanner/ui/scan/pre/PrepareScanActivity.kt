/*
 * Collects and arranges the pages for a PDF before it is built. It checks storage access, using
 * the classic read/write permissions below API 30 and all-files access from 30. It starts the
 * camera permission flow once storage is available and shows the pages in a two-column grid that
 * can be reordered by dragging. It then runs background tasks through loadAdAsync to import
 * images, extract a PDF, load a project, segment pages and export. The pages list is shared with
 * the grid adapter and the helper tasks. pendingAction and the isImporting and isSegmenting flags
 * coordinate those helpers, and segmentNextPage starts at most one segmentation task while
 * isSegmenting is set.
 */
package com.rendanex.pdfscanner.ui.scan.pre

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.rendanex.base.BaseActivity
import com.rendanex.base.GridSpacingItemDecoration
import app.adapter.CallbackAdapter
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ActivityPreScaneBinding
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.model.ProjectLink
import androidx.core.content.ContextCompat
import control.ScanController
import java.io.File
import permission.PermissionHelper
import app.scan.prepare.ExportPdfTask
import app.scan.prepare.PrepareAdapter
import app.scan.prepare.PrepareLoadTask
import app.scan.prepare.PrepareScanAction
import prescan.PrepareScanCallback
import app.scan.prepare.PrepareScanClickListener
import prescan.PrepareTouchCallback
import app.creator.ProjectCreator
import app.ui.click.PermissionDeniedAction
import transform.RecyclerScrollObserver
import result.ResultContract
import app.filetag.ResultTask
import app.dispatch.DispatchTask
import util.DensityUtils

class PrepareScanActivity : BaseActivity<ActivityPreScaneBinding>() {

    /**
     * Built in initData for the CAMERA permission; start() is called only after storage access is
     * confirmed.
     */
    var cameraPermission: ScanController? = null
    /**
     * Only created below API 30, so on newer releases it stays null; requestAllFilesAccess
     * dereferences it only on the older branch.
     */
    var storagePermission: ScanController? = null
    val pages = ArrayList<Page>()
    /**
     * Comes from the intent extra (default 1). requestStorageAccess sets it to 100, and
     * segmentNextPage acts on 102 and then resets it to 0.
     */
    var pendingAction = 1
    var fileChooser: CallbackAdapter? = null
    var projectStore: ProjectCreator? = null
    /**
     * Stays empty until openProject copies the project's result path into it.
     */
    var resultPath = ""
    /**
     * Read from the intent with a default of 100; getHintText turns 102, 103 and 104 into specific
     * PDF names.
     */
    var pdfTool = 0
    var isImporting = false
    var isSegmenting = false
    /** The helpers' names for [isImporting], [isSegmenting] and [projectStore]. */
    @set:JvmName("assignImporting")
    var importing: Boolean
        get() = isImporting
        set(value) { isImporting = value }
    /**
     * A setter must be renamed here because Kotlin already names isSegmenting's setter
     * setSegmenting, so the default setter would clash with it on the JVM; importing above is
     * renamed for the same reason.
     */
    @set:JvmName("assignSegmenting")
    var segmenting: Boolean
        get() = isSegmenting
        set(value) { isSegmenting = value }
    /**
     * Read-only alias of projectStore; it is null until initData has run.
     */
    val projectCreator: ProjectCreator? get() = projectStore
    var pageAdapter: PrepareAdapter? = null
    /**
     * All four launchers are registered as fields because registerForActivityResult must be called
     * before the activity starts; they differ only in the code passed to PrepareScanCallback.
     */
    val allFilesLauncher =
        registerForActivityResult(ResultContract(3), PrepareScanCallback(this, 0))
    val storageLauncher =
        registerForActivityResult(ResultContract(3), PrepareScanCallback(this, 2))
    val cameraLauncher =
        registerForActivityResult(ResultContract(3), PrepareScanCallback(this, 3))
    val pickerLauncher =
        registerForActivityResult(ResultContract(3), PrepareScanCallback(this, 4))

    override fun finish() {
        // RESULT_OK is sent whenever at least one page exists, without any data; an empty list
        // leaves the default cancelled result.
        if (pages.isNotEmpty()) {
            setResult(RESULT_OK)
        }
        super.finish()
    }

    companion object {
        const val defaultMode = 0

        fun segmentNextPage(activity: PrepareScanActivity) {
            Log.d("TAG", "checkAndSegmentOther: ")
            // This early return keeps segmentation to one page at a time.
            if (activity.isSegmenting) return
            
            var found = false
            for (page in activity.pages) {
                // A page qualifies when it was recently added, its single part has no mask path
                // (null or empty) and it is not already being processed.
                if (page.recentAdd && page.singlePart()?.maskPath.isNullOrEmpty() && !page.isProcessing) {
                    page.isProcessing = true
                    // The changed item is redrawn so its processing state shows; the flags are set
                    // before the task starts so the next call skips this page.
                    activity.pageAdapter?.notifyItemChanged(activity.pages.indexOf(page))
                    activity.isSegmenting = true
                    Log.d("runSegment", "[part] " + page.singlePart())
                    activity.loadAdAsync(
                        "segment",
                        ResultTask(
                            activity,
                            page,
                            page.singlePart()!!.originUri(),
                            4
                        )
                    )
                    found = true
                    break
                }
            }
            // When no page was started, no segmentation is running, a loading dialog is open and
            // pendingAction is 102, the subtitle click is replayed once; resetting pendingAction
            // to 0 first keeps it from firing again.
            if (!found && activity.isSegmenting.not() && activity.loadingDialog?.isShowing == true && activity.pendingAction == 102) {
                activity.pendingAction = 0
                (activity.binding as ActivityPreScaneBinding).subtitleView.performClick()
            }
        }

        fun onPageSegmented(activity: PrepareScanActivity, page: Page) {
            page.isProcessing = false
            val index = activity.pages.indexOf(page)
            // indexOf returns -1 if the page has left the list, and the range check then skips the
            // notify.
            if (index in 0..<activity.pages.size) {
                activity.pageAdapter?.notifyItemChanged(index)
            }
        }

        @Suppress("DEPRECATION")
        fun requestStorageAccess(activity: PrepareScanActivity) {
            // pendingAction is set before the check, so callbacks arriving later see 100 whichever
            // branch runs.
            activity.pendingAction = 100
            // Below API 30 both read and write must be granted (0 is PERMISSION_GRANTED); from 30
            // only all-files access counts.
            val hasPermission = if (Build.VERSION.SDK_INT < 30) {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).all { ContextCompat.checkSelfPermission(activity, it) == 0 }
            } else {
                Environment.isExternalStorageManager()
            }
            if (hasPermission) {
                activity.cameraPermission?.start()
            } else {
                activity.requestAllFilesAccess()
            }
        }
    }

    override fun isAdEnabled(): Boolean {
        adsProvider!!.observe(this, { finish() })
        return true
    }

    override fun initViews() {
        binding = ActivityPreScaneBinding.inflate(layoutInflater)
    }

    override fun initData() {
        pdfTool = intent.getIntExtra("arg_pdf_tool", 100)
        pendingAction = intent.getIntExtra(
            "arg_action_after_permission",
            1
        )
        fileChooser = CallbackAdapter(this)
        // The creator id is the current time in milliseconds; openProject later replaces it with
        // the project's id.
        projectStore = ProjectCreator(this, System.currentTimeMillis().toString())
        if (Build.VERSION.SDK_INT < 30) {
            storagePermission = PermissionHelper.request(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                PermissionDeniedAction(2),
                PrepareScanAction(this, 0),
                PrepareScanAction(this, 1),
                2
            )
        }
        cameraPermission = PermissionHelper.request(
            this,
            arrayOf(Manifest.permission.CAMERA),
            null,
            PrepareScanAction(this, 2),
            PrepareScanAction(this, 3),
            6
        )
        // Item height follows the A4 page ratio (297 x 210)
        pageAdapter = PrepareAdapter(this, 0).apply {
            items = this@PrepareScanActivity.pages
            // The width is halved with integer division before scaling, so a 1080 px screen gives
            // 540 * 297 / 210.0 = 763.7, which truncates to 763.
            itemHeight = (DensityUtils.getScreenWidth(this@PrepareScanActivity) / 2 * 297 / 210.0).toInt()
        }
        
        (binding as ActivityPreScaneBinding).listView.setAdapter(pageAdapter)
        // Two columns, matching both the span passed to the spacing decoration and the halved
        // width used for itemHeight.
        val gridLayoutManager = GridLayoutManager(this, 2)
        (binding as ActivityPreScaneBinding).listView.setLayoutManager(gridLayoutManager)

        // Add Grid Item Decoration
        val spacing = resources.getDimension(R.dimen.item_spacing).toInt()
        (binding as ActivityPreScaneBinding).listView.addItemDecoration(
            GridSpacingItemDecoration(spacing, 2)
        )

        // Observe the given child views of the list items
        val scrollObserver = RecyclerScrollObserver.attach((binding as ActivityPreScaneBinding).listView)
        val viewIds = intArrayOf(R.id.btnSheetNewPage, R.id.btnSheetNewScan, R.id.imgCheck)
        // The listener and the child view ids are assigned on the observer returned by attach.
        scrollObserver.listener = PrepareScanCallback(this, 1)
        scrollObserver.viewIds = viewIds

        // Setup drag & drop
        val touchCallback = PrepareTouchCallback(this)
        // Drag handling comes from PrepareTouchCallback once the helper is attached to the list.
        val itemTouchHelper = ItemTouchHelper(touchCallback)
        itemTouchHelper.attachToRecyclerView((binding as ActivityPreScaneBinding).listView)

        (binding as ActivityPreScaneBinding).headerView.setOnClickListener(PrepareScanClickListener(this, 4))
        (binding as ActivityPreScaneBinding).subtitleView.setOnClickListener(PrepareScanClickListener(this, 0))
        (binding as ActivityPreScaneBinding).titleView.setOnClickListener(PrepareScanClickListener(this, 1))
        (binding as ActivityPreScaneBinding).hintView.setOnClickListener(PrepareScanClickListener(this, 2))
        (binding as ActivityPreScaneBinding).actionButton.setOnClickListener(PrepareScanClickListener(this, 3))

        val hasStoragePermission = if (Build.VERSION.SDK_INT < 30) {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).all { ContextCompat.checkSelfPermission(this, it) == 0 }
        } else {
            Environment.isExternalStorageManager()
        }
        // With access already granted the tag layout is hidden and the camera flow starts at once;
        // otherwise the tag layout stays visible and the camera is not requested here.
        if (hasStoragePermission) {
            (binding as ActivityPreScaneBinding).tagLayout.visibility = View.GONE
            cameraPermission!!.start()
        } else {
            (binding as ActivityPreScaneBinding).tagLayout.visibility = View.VISIBLE
        }
        (binding as ActivityPreScaneBinding).footerView.setHint(getHintText())
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 with RESULT_OK is handled; the selected Uris become strings for
        // PrepareLoadTask, and the loading dialog is shown before the task starts.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            isImporting = false
            val selectedUris = ArrayList<String>()
            val uriList: List<Uri> =
                data?.getParcelableArrayListExtra<Uri>("extra_result_selection")!!
            for (uri in uriList) {
                selectedUris.add(uri.toString())
            }
            showDefaultLoading()
            loadAdAsync(
                "clone_uri",
                PrepareLoadTask(
                    selectedUris,
                    this,
                    0
                )
            )
        }
    }

    /**
     * The pages are renumbered before the whole range is refreshed, so every item shows its new
     * index and state.
     */
    fun setAllEnabled(enable: Boolean) {
        isImporting = false
        for (page in pages) {
            page.enable = enable
        }
        updatePageIndices()
        pageAdapter?.notifyItemRangeChanged(0, pages.size)
    }

    fun extractPdf(uri: Uri) {
        Log.d("extractPdf", "[uri]$uri")
        showLoading(getString(R.string.opening_pdf_asset))
        loadAdAsync(
            "extract_pdf",
            PrepareLoadTask(uri, this, 1)
        )
    }

    fun openProject(projectLink: ProjectLink) {
        Log.d("openProject", "[projectLink]$projectLink")
        showDefaultLoading()
        // The creator id switches to the opened project before its load task starts, and the
        // footer shows the result file's name.
        projectStore!!.creatorId = projectLink.projectId
        resultPath = projectLink.resultPath
        (binding as ActivityPreScaneBinding).footerView.setText(File(resultPath).name)
        (binding as ActivityPreScaneBinding).footerView.isSelected = true
        loadAdAsync(
            "load_project",
            PrepareLoadTask(
                projectLink,
                this,
                2
            )
        )
    }

    /**
     * Only enabled pages are numbered, from 1. For enabled flags [true, false, true] the indices
     * become 1 and 2, index ends at 3 and the status shows 2; disabled pages keep their old
     * pageIndex.
     */
    fun updatePageIndices() {
        var index = 1
        for (page in pages) {
            if (page.enable) {
                page.pageIndex = index++
            }
        }
        (binding as ActivityPreScaneBinding).statusView.text = getString(R.string.number_pages, index - 1)
    }

    fun requestAllFilesAccess() {
        // From API 30 it opens the all-files access screen for this package; if that launch
        // throws, it falls back to the general settings action without a package Uri.
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                val uri = Uri.parse("package:$packageName")
                allFilesLauncher.launch(
                    Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uri)
                )
            } catch (e: Exception) {
                allFilesLauncher.launch(Intent().apply {
                    action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                })
            }
        } else {
            // Below API 30 it falls back to the runtime permission helper, which initData created
            // for that case.
            storagePermission!!.start()
        }
    }

    /**
     * The pages parameter shadows the field, so the export uses whatever list the caller passes
     * in.
     */
    fun savePdf(pages: ArrayList<Page>, callback: DispatchTask?) {
        showDefaultLoading()
        loadAdAsync(
            "save_pdf",
            ExportPdfTask(this, pages, callback)
        )
    }

    fun getHintText(): String {
        // Tools 102–104 pass a fixed label to getPdfName; every other value, including the default
        // 100, uses the default name.
        return when (pdfTool) {
            102 -> projectStore!!.getPdfName("MERGE")
            103 -> projectStore!!.getPdfName("SPLIT")
            104 -> projectStore!!.getPdfName("REORDER")
            else -> projectStore!!.getDefaultPdfName()
        }
    }
}
