/*
 * Camera-and-gallery scanning screen that collects images into an ordered list of parts, shows
 * them in a horizontal strip and segments them one at a time. Parts come from the launching intent
 * and from gallery results, and the shown code always inserts them before the entry the list
 * starts with. runSegment sets the shared segmenting flag and hands a part to a ResultTask. The
 * static segmentNextPart and onPartSegmented then pick the next unprocessed part and refresh its
 * row. initData must run first, because callbackAdapter, projectCreator and permissionRequester
 * are lateinit and are only assigned there.
 */
package com.rendanex.pdfscanner.ui.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendanex.base.BaseActivity
import com.rendanex.base.SpaceItemDecoration
import app.adapter.CallbackAdapter
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ActivityScannerBinding
import com.rendanex.pdfscanner.model.ScanPart
import com.rendanex.pdfscanner.model.TemplateConfig
import app.texteditor.MixedItemAdapter
import permission.PermissionRequests
import app.creator.ProjectCreator
import request.PermissionRequester
import scan.PageScrollCallback
import app.scan.callback.PermissionAction
import app.scan.callback.ScanResultHandler
import app.scan.callback.ScannerClickListener
import app.scan.callback.TemplateSelectTask
import transform.RecyclerScrollObserver
import app.filetag.ResultTask
import app.ui.callback.UiCallbackHandler
import util.DensityUtils
import util.GalleryPicker

class ScannerActivity : BaseActivity<ActivityScannerBinding>() {
    /**
     * Starts with one entry, and every add in this class inserts at parts.size - 1, so that entry
     * stays last: [E] plus A gives [A, E], then plus B gives [A, B, E].
     */
    val parts = arrayListOf(ScanPart("", true))

    /**
     * Its partPerPage drives updatePageLabel; this default instance is used until something
     * assigns another.
     */
    var templateConfig = TemplateConfig()
    lateinit var callbackAdapter: CallbackAdapter
    lateinit var projectCreator: ProjectCreator
    lateinit var permissionRequester: PermissionRequester
    /** The helpers' names for [projectCreator], [callbackAdapter] and [permissionRequester]. */
    val projectStorage: ProjectCreator? get() = projectCreator
    val scanHelper: CallbackAdapter? get() = callbackAdapter
    val storePermissionLauncher: PermissionRequester get() = permissionRequester
    /**
     * Besides answering true, this hands the closing step to adsProvider, so adsProvider must
     * already be set when this is called. Leaving discards the scan: the project folder is deleted.
     */
    override fun isAdEnabled(): Boolean {
        adsProvider!!.handle(this, { UiCallbackHandler(10, this).onClick(binding.root) })
        return true
    }

    override fun initViews() {
        binding = ActivityScannerBinding.inflate(layoutInflater)
    }

    override fun initData() {
        callbackAdapter = CallbackAdapter(this)
        // A missing or empty name falls back to the current epoch milliseconds as a string.
        val projectName = intent.getStringExtra("arg_project") ?: ""
        projectCreator = ProjectCreator(this, projectName.ifEmpty { System.currentTimeMillis().toString() })
        // The adapter holds the same parts list object, so changes to parts only need a notify
        // call, not a reassignment.
        binding.listView.adapter = MixedItemAdapter(this, 3).also {
            it.items = parts
        }
        binding.listView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.listView.addItemDecoration(SpaceItemDecoration(DensityUtils.dpToPx(this, 16), 0))

        // Strip scroll events go to ScanResultHandler with code 0, and camera events use the same
        // class with code 1.
        RecyclerScrollObserver.attach(binding.listView).setCallback(ScanResultHandler(0, this))

        // Ties the camera's opening and closing to this activity's lifecycle.
        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.addCameraListener(ScanResultHandler(1, this))
        // Android 13 and later request READ_MEDIA_IMAGES; older versions request both
        // external-storage permissions, each branch with its own pair of PermissionAction codes.
        permissionRequester = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionRequests.create(this, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), null,
                PermissionAction(0, this), PermissionAction(1, this), 6)
        } else {
            PermissionRequests.create(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), null,
                PermissionAction(2, this), PermissionAction(3, this), 6)
        }
        // Each control gets the same listener class, told apart only by the integer code passed
        // in.
        binding.galleryButton.setOnClickListener(ScannerClickListener(2, this))
        binding.previewImage.setOnClickListener(ScannerClickListener(3, this))
        binding.modeText.setOnClickListener(ScannerClickListener(5, this))
        binding.countText.setOnClickListener(ScannerClickListener(6, this))
        binding.flashButton.setOnClickListener(ScannerClickListener(0, this))
        binding.switchButton.setOnClickListener(ScannerClickListener(1, this))
        binding.captureButton.setOnClickListener(ScannerClickListener(4, this))
        // The literal is used as the template id when the intent carries none.
        val postID = intent.getIntExtra("arg_template", 2131820553)
        loadAdAsync("load_template", TemplateSelectTask(postID, this))
        val imagePaths = intent.getStringArrayListExtra("arg_uris")
        if (!imagePaths.isNullOrEmpty()) {
            imagePaths.forEach { s ->
                parts.add(parts.size - 1, ScanPart(s))
            }
            binding.listView.adapter?.notifyDataSetChanged()
        }

        // More than one entry means at least one imported image; only the first is started here,
        // and the rest wait for segmentNextPart.
        if (parts.size > 1) {
            runSegment(parts.first())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("ScannerActivity", "onActivityResult: ")
        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // Single-image pick, opened while a part is selected: its first image replaces
                // that part; if nothing is selected, nothing happens.
                101 -> {
                    getSelectedPart()?.let {
                        val imagePaths = data.getParcelableArrayListExtra<Uri>("extra_result_selection")!!
                        if (imagePaths.isNotEmpty()) {
                            val additionalPart = ScanPart(imagePaths.first().toString())
                            // Segmenting before the replace sets isProcessing first, so the row
                            // redrawn in replaceSelectedPart already shows it.
                            runSegment(additionalPart)
                            replaceSelectedPart(additionalPart)
                            updateSelectionBadge(0)
                            selectLastPart()
                            updatePageLabel()
                        }
                    }
                }
                // Multi-image pick, opened when no part is selected: each image becomes a new
                // part.
                102 -> {
                    val imagePaths = data.getParcelableArrayListExtra<Uri>("extra_result_selection")!!
                    imagePaths.forEach {
                        val processingPart = ScanPart(it.toString())
                        parts.add(parts.size - 1, processingPart)
                        // Only the first image can start here, because runSegment sets segmenting;
                        // with three images and nothing running, one starts and two wait.
                        if (!segmenting) {
                            runSegment(processingPart)
                        }
                    }
                    // Start of the inserted block: [A, E] plus two picks gives [A, X, Y, E], size
                    // 4, so 4 - 2 - 1 = 1 with count 2.
                    binding.listView.adapter?.notifyItemRangeInserted(parts.size - imagePaths.size - 1, imagePaths.size)
                    binding.listView.smoothScrollToPosition(parts.size - 1)
                    updatePageLabel()
                }
            }
        }
    }

    /**
     * Sets only the last entry's flag and redraws that one row.
     */
    fun selectLastPart() {
        parts.last().isSelect = true
        binding.listView.adapter?.notifyItemChanged(parts.size - 1)
    }

    /**
     * Every selected entry, not just the first, is overwritten with the same part object.
     */
    fun replaceSelectedPart(additionalPart: ScanPart) {
        for ((index, part) in parts.withIndex()) {
            if (part.isSelect) {
                parts[index] = additionalPart
                binding.listView.adapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Entries whose isNewPart() is true never count, so null means no real part is chosen.
     */
    fun getSelectedPart(): ScanPart? {
        return parts.firstOrNull { it.isSelect && !it.isNewPart() }
    }

    /**
     * Zero or below hides and clears the label; a positive count shows a fixed string, not the
     * number.
     */
    fun updateSelectionBadge(no: Int) {
        if (no <= 0) {
            binding.labelView.visibility = View.GONE
            binding.labelView.text = ""
        } else {
            binding.labelView.visibility = View.VISIBLE
            binding.labelView.text = getString(R.string.lb_selected)
        }
    }

    // Opens the gallery: several images for new parts, or one to replace the selected part
    fun storePermissionsReady() {
        Log.d("ScannerActivity", "storePermissionsReady: ")
        // The request codes 102 and 101 match the branches in onActivityResult; the middle
        // argument is 10 for new parts and 1 for a replacement.
        if (getSelectedPart() == null) {
            GalleryPicker.open(this, 10, 102)
            return
        }
        GalleryPicker.open(this, 1, 101)
    }

    /** The gallery step once the storage permission is held (= [storePermissionsReady]). */
    fun openImagePicker() = storePermissionsReady()

    /**
     * The last selected index wins, and none selected means index 0; page = index / partPerPage +
     * 1. With partPerPage 2, index 2 gives page 2 and the next-page text, and index 3 gives page 2
     * and the current-page text; any other partPerPage uses desc_current_scan.
     */
    fun updatePageLabel() {
        var currentSelect = 0
        parts.forEachIndexed { index, part ->
            if (part.isSelect) {
                currentSelect = index
            }
        }
        val page = (currentSelect / templateConfig.partPerPage) + 1
        if (templateConfig.partPerPage == 2) {
            if (currentSelect % templateConfig.partPerPage == 0) {
                binding.doneText.text = getString(R.string.desc_next_scan_page, page)
            } else {
                binding.doneText.text = getString(R.string.desc_current_scan_page, page)
            }
        } else {
            binding.doneText.text = getString(R.string.desc_current_scan, page)
        }
    }

    /**
     * Keeps segmentation started from this class to one at a time: runSegment sets it, and the
     * batch loop and segmentNextPart check it.
     */
    var segmenting = false

    /** SegmentErrorHandler's name for [segmenting]. */
    @set:JvmName("assignIsSegmenting")
    var isSegmenting: Boolean
        get() = segmenting
        set(value) { segmenting = value }

    /**
     * Sets both flags before starting the ResultTask under the key segment, so checks of
     * segmenting later in the same pass already see true.
     */
    fun runSegment(part: ScanPart) {
        segmenting = true
        part.isProcessing = true
        Log.d("TAG", "runSegment: ${part.uri}")
        loadAdAsync("segment", ResultTask(this, part, part.uri, 2))
    }

    companion object {
        const val defaultMode = 0

        /**
         * Picks the first part that is not new, has no maskPath and is not selected, marks it
         * processing, redraws its row and segments it.
         */
        @JvmStatic
        fun segmentNextPart(activity: ScannerActivity) {
            Log.d("TAG", "checkAndSegmentOther: ")
            if (!activity.segmenting) {
                val nextPart = activity.parts.firstOrNull { !it.isNewPart() && it.maskPath.isNullOrEmpty() && !it.isSelect && !activity.segmenting }
                if (nextPart != null) {
                    nextPart.isProcessing = true
                    activity.binding.listView.adapter?.notifyItemChanged(activity.parts.indexOf(nextPart))
                    activity.runSegment(nextPart)
                    return
                }
                // With nothing left to segment and the loading dialog still showing, the capture
                // button is clicked again so its action runs now that no segmentation is pending.
                if (!activity.segmenting && activity.loadingDialog?.isShowing == true) {
                    activity.binding.captureButton.performClick()
                }
            }
        }

        /**
         * Clears the processing flag and redraws the row; indexOf gives -1 for a part no longer in
         * the list, and then no row is refreshed.
         */
        @JvmStatic
        fun onPartSegmented(activity: ScannerActivity, part: ScanPart) {
            part.isProcessing = false
            val index = activity.parts.indexOf(part)
            if (index >= 0 && index < activity.parts.size) {
                activity.binding.listView.adapter?.notifyItemChanged(index)
            }
        }
    }

}
