/*
 * Result screen for a finished scan: shows preview thumbnails in a horizontal strip and wires the
 * title, subtitle, action and tag controls for the project named by the intent. initData copies
 * the preview paths into PageThumb entries, then checks the path and project id, closing with a
 * toast when either is missing. Otherwise it builds the ProjectCreator, FileStore and TagPicker
 * and starts a FileLoadTask for the path.
 */
package com.rendanex.pdfscanner.ui.scan

import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendanex.base.BaseActivity
import com.rendanex.base.SpaceItemDecoration
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ActivityScanerResultBinding
import com.rendanex.pdfscanner.model.FileInfo
import app.texteditor.MixedItemAdapter
import app.creator.ProjectCreator
import app.scan.callback.FileLoadTask
import app.scan.callback.ResultShareClickListener
import scan.ResultTagListener
import app.scan.callback.PageThumb
import app.reading.FileStore
import app.viewer.TagPicker

class ScannerResultActivity : BaseActivity<ActivityScanerResultBinding>() {

    /**
     * Shared with the strip's adapter and filled from arg_pages_preview.
     */
    val pagesPreview = ArrayList<PageThumb>()
    lateinit var projectCreator: ProjectCreator
    lateinit var jumpDragActionHandler: TagPicker
    /** FileLoadTask's name for [jumpDragActionHandler]. */
    val dragHelper: TagPicker get() = jumpDragActionHandler
    lateinit var fileInfo: FileInfo
    lateinit var resultFragment: FileStore
    /**
     * Project id from arg_project_id; null when the extra is absent.
     */
    var target: String? = ""
    override fun isAdEnabled(): Boolean {
        // Besides answering true, this hands the closing step to adsProvider, which must already
        // be set.
        adsProvider!!.handle(this, { finish() })
        return true
    }

    override fun initViews() {
        binding = ActivityScanerResultBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val path = intent.getStringExtra("arg_path")
        target = intent.getStringExtra("arg_project_id")
        val previewPages = intent.getStringArrayListExtra("arg_pages_preview")
        // Thumbnails are built before the check, so they exist even when the screen finishes right
        // after.
        previewPages?.forEach {
            val resultItem = PageThumb()
            resultItem.path = it
            pagesPreview.add(resultItem)
        }
        // A blank path or empty id ends initData here, leaving the lateinit fields unassigned.
        if (path.isNullOrBlank() || target.isNullOrEmpty()) {
            Toast.makeText(this, R.string.err_invalid_argument, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        projectCreator = ProjectCreator(this, target!!)
        resultFragment = FileStore()
        // FileStore gets its context by assignment, not through a constructor argument.
        resultFragment.context = this
        jumpDragActionHandler = TagPicker(this, binding.tagContainer, ResultTagListener(this))
        // The three header views share one listener class, told apart by the codes 0, 1 and 2.
        binding.subtitleView.setOnClickListener(ResultShareClickListener(this, 0))
        binding.actionView.setOnClickListener(ResultShareClickListener(this, 1))
        binding.titleView.setOnClickListener(ResultShareClickListener(this, 2))
        binding.listView.adapter = MixedItemAdapter(this, 4).also {
            it.items = pagesPreview
        }
        binding.listView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.listView.addItemDecoration(SpaceItemDecoration(resources.getDimension(R.dimen.comon_margin_normal).toInt(), 0))

        // Loading runs through loadAdAsync under the key load_info, with the path, this activity
        // and code 1.
        loadAdAsync("load_info", FileLoadTask(path, this, 1))
    }

    companion object {
        const val defaultMode = 0
    }

}
