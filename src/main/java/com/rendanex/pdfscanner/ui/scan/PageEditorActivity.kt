/*
 * Lets the user edit the pages of one project, whose id arrives as the "arg_project_id" extra. A
 * horizontal thumbnail list shares the `pages` list by reference, and a pager shows one preview
 * fragment per page position; the current preview is looked up in the pager adapter's cache by
 * pager position. Selecting a thumbnail flips the isSelect flags and moves the pager to match.
 * Filter and watermark changes write into the Page and Part models, reload the shown preview at
 * once, and mark detached cached previews with pendingReload so they refresh later. Export
 * collects the enabled positions, raises an overlay and starts loading from the first enabled
 * page.
 */
package com.rendanex.pdfscanner.ui.scan

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.creator.ProjectCreator
import app.ui.click.BaseBindingFragment
import app.filter.FilterEditorFragment
import app.filter.PagePreviewFragment
import app.filter.PartOptionFragment
import app.filter.PerspectiveFragment
import app.filter.WatermarkFragment
import app.scan.callback.PageEditorCallback
import app.scan.callback.PageEditorClickListener
import app.scan.callback.PageSwitchListener
import app.scan.callback.SaveEditingTask
import app.scan.callback.ScanCallback
import app.scan.callback.TemplateLoader
import app.texteditor.BackgroundTask
import app.texteditor.FragmentAttachListener
import app.texteditor.MixedItemAdapter
import app.ui.click.GuidePagerAdapter
import transform.RecyclerScrollObserver
import com.rendanex.base.BaseActivity
import com.rendanex.base.SpaceItemDecoration
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ActivityPageEditorBinding
import com.rendanex.pdfscanner.model.Filter
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.model.Part
import com.rendanex.pdfscanner.model.Template
import com.rendanex.pdfscanner.model.Watermark

class PageEditorActivity : BaseActivity<ActivityPageEditorBinding>(), ScanCallback, View.OnClickListener {
    /**
     * Assigned only in initData after a non-empty project id, so reading it after the early
     * finish() path throws UninitializedPropertyAccessException.
     */
    lateinit var projectStore: ProjectCreator

    /**
     * The same list instance is the thumbnail adapter's items, and its positions are also pager
     * positions, so a change here plus an adapter notify keeps both views in step.
     */
    val pages = ArrayList<Page>()
    /**
     * Filled by saveAndExport with positions of enabled pages: enable flags [true, false, true]
     * add 0 and 2.
     */
    val enabledPageIndexes = ArrayList<Int>()
    var watermark = Watermark()
    var watermarkDialog: PerspectiveFragment? = null
    /** The helpers' names for [watermarkDialog], [isResumed] and [exporting]. */
    val perspectiveFragment: PerspectiveFragment? get() = watermarkDialog
    val isActive: Boolean get() = isResumed
    val isExporting: Boolean get() = exporting
    var statusText: String = ""


    var previewAdapter: GuidePagerAdapter? = null
    /** The page previews the pager has made, by position (the adapter's cache, kind 1). */
    @Suppress("UNCHECKED_CAST")
    val previewCache: Map<Int, PagePreviewFragment>?
        get() = previewAdapter?.fragmentCache as Map<Int, PagePreviewFragment>?
    var template: Template? = null

    /**
     * Numbers only the enabled pages, 1-based and without gaps: flags [true, false, true] give 1,
     * unchanged, 2. Every row is notified because any later number may have shifted.
     */
    fun renumberPages() {
        var index = 1
        pages.forEach {
            if (it.enable) {
                it.pageIndex = index
                index++
            }
        }
        binding.recyclerView.adapter?.notifyItemRangeChanged(0, pages.size)
    }

    /**
     * Registered as a property initializer so registration happens while the activity is being
     * created, which the Activity Result API requires before it is started.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PageEditorCallback(this, 0)
    )

    var exporting = false

    var layoutCallback: TemplateLoader? = null

    /**
     * Reloads only the visible preview now; cached previews that are not attached are flagged and
     * reload when shown again.
     */
    fun initWatermark(watermark: Watermark) {
        Log.d("initWatermark", "[watermark]")
        // Previews that are not attached reload once they are shown again
        previewCache?.values?.forEach {
            if (!it.isAdded) {
                it.pendingReload = true
            }
        }

        currentPagePreview?.applyWatermark(watermark)

    }

    val secondResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PageEditorCallback(this, 1)
    )

    /**
     * Follows the same steps as initWatermark, with a different log tag.
     */
    fun changeWatermark(watermark: Watermark) {
        Log.d("changeWatermarkPrams", "[watermark]")

        previewCache?.values?.forEach {
            if (!it.isAdded) {
                it.pendingReload = true
            }
        }

        currentPagePreview?.applyWatermark(watermark)

    }

    override fun initViews() {
        binding = ActivityPageEditorBinding.inflate(layoutInflater)

    }

    /**
     * Back handling always reports the press as consumed. It closes the watermark dialog first,
     * then the top fragment, and otherwise hands off to adsProvider. Removal waits for the
     * resumed state because committing after state is saved throws.
     */
    override fun isAdEnabled(): Boolean {
        val dialog = watermarkDialog
        if (dialog != null && dialog.isAdded && isResumed) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(watermarkDialog!!)
            transaction.commit()
            return true
        }
        if (popFragment()) {
            return true
        }

        adsProvider!!.handle(this, { finish() })
        return true
    }

    /**
     * A missing or empty project id ends the activity before any view setup, leaving projectStore
     * unset.
     */
    override fun initData() {


        val projectId = intent.getStringExtra("arg_project_id")
        if (projectId.isNullOrEmpty()) {
            finish()
            return
        }
        projectStore = ProjectCreator(this, projectId)

        supportFragmentManager.addFragmentOnAttachListener(FragmentAttachListener(this, 3))


        // The adapter holds the `pages` list itself, so later edits to it need only a notify call.
        binding.recyclerView.adapter = MixedItemAdapter(this, 2).apply {
            items = pages
        }

        binding.recyclerView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                this, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false
            )



        // The spacing dimension is in pixels and toInt truncates it: 8.6 px becomes 8.
        binding.recyclerView
            .addItemDecoration(
                SpaceItemDecoration(resources.getDimension(R.dimen.page_item_spacing).toInt(), 0)
            )

        RecyclerScrollObserver.observe(binding.recyclerView)
            .addListener(PageEditorCallback(this, 2))

        // Starts disabled; nothing in this class enables it again.
        binding.imageButton2.isEnabled = false
        binding.textView3.setOnClickListener(this)
        binding.textView5.setOnClickListener(this)
        binding.textView2.setOnClickListener(this)
        binding.textView4.setOnClickListener(this)
        binding.textView7.setOnClickListener(this)
        binding.textView6.setOnClickListener(this)


        val listener = PageEditorClickListener(this, 0)
        binding.textView1.setOnClickListener(listener)


        binding.imageButton2.setOnClickListener(PageEditorClickListener(this, 1))
        binding.imageButton1.setOnClickListener(PageEditorClickListener(this, 2))

        // Queued on the frame's message queue, so TemplateLoader runs after initData returns
        // rather than inline.
        binding.ratioFrame.post(TemplateLoader(this, 0))
    }



    var currentName = ""

    /**
     * Ignores a null view; any other view clears pendingClick first, even when its id matches no
     * tool.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            pendingClick = false
            // The tools are the binding's text views, in the order initData registers them.
            when (view.id) {
                binding.textView3.id -> {
                    showFragment(WatermarkFragment(), R.id.fragmentContainer)
                }


                binding.textView5.id -> {
                    Toast.makeText(this, R.string.msg_reorder_pages, Toast.LENGTH_SHORT).show()
                }

                binding.textView2.id -> {
                    showFragment(FilterEditorFragment(), R.id.fragmentContainer)
                }

                binding.textView4.id -> {
                    // Each of the three part tools passes its own code to the shown preview;
                    // nothing happens when the pager position has no cached preview.
                    currentPagePreview?.showPartActions(3)
                }

                binding.textView7.id -> {

                    currentPagePreview?.showPartActions(1)
                }

                binding.textView6.id -> {
                    currentPagePreview?.showPartActions(2)
                }


            }
        }
    }







    /**
     * Runs on every pause, but only starts SaveEditingTask under "save_editing" when there is at
     * least one page.
     */
    override fun onPause() {
        super.onPause()
        if (pages.isNotEmpty()) {
            loadAdAsync("save_editing",
                SaveEditingTask(this)
            )

        }
    }

    /**
     * This overload takes a PersistableBundle, so Android calls it only for activities persisted
     * across reboots.
     */
    override fun onRestoreInstanceState(
        savedInstanceState: Bundle?,
        persistentState: PersistableBundle?,
    ) {
        super.onRestoreInstanceState(savedInstanceState, persistentState)
        Log.d("PageEditorActivity", "onRestoreInstanceState")
    }

    override fun onSaveInstanceState(
        outState: Bundle,
        outPersistentState: PersistableBundle,
    ) {
        super.onSaveInstanceState(outState, outPersistentState)
        Log.d("PageEditorActivity", "onSaveInstanceState")

    }


    /**
     * With allPage, every part of every page gets the filter type and shader path, and every
     * cached preview reloads, attached or not. Otherwise only selectedPage's parts change and only
     * the pager's current preview reloads.
     */
    fun applyFilter(filter: Filter, allPage: Boolean) {
        Log.d("PageEditorActivity", "applyFilter: $filter/$allPage")
        if (allPage) {
            pages.forEach {
                it.parts.forEach { part ->
                    part.filterType = filter.type
                    part.filterExtra = filter.shaderPath
                }
            }
            previewCache?.forEach { _, u ->
                u.loadPage()
            }
        } else {
            selectedPage.parts.forEach { part ->
                part.filterType = filter.type
                part.filterExtra = filter.shaderPath
            }
            currentPagePreview?.let {
                Log.d("PagePreview", "applyFilter: ${it.pageIndex}")
                it.loadPage()
            }
        }

    }

    /**
     * Pops the top fragment, then empties the text of the shared watermark object, so anything
     * that holds the same instance sees the empty text.
     */
    fun removeWatermark() {
        Log.d("removeWatermark", "")
        popFragment()
        watermark.text = ""
        previewCache?.values?.forEach {
            if (!it.isAdded) {
                it.pendingReload = true
            }
        }

        currentPagePreview?.let {
            Log.d("removeWatermark", "[]")

            // The shown page drops its watermark sticker too, not only the stored text.
            it.binding?.pageView?.removeWatermark()
            it.binding?.pageView?.refresh()
        }

    }

    /**
     * Gives the first page flagged isSelect, else the first page; an empty `pages` list makes
     * first() throw NoSuchElementException.
     */
    val selectedPage: Page
        get() = pages.find { it.isSelect } ?: pages.first()


    /**
     * Null when no adapter is set yet or the pager position has no cached preview.
     */
    val currentPagePreview: PagePreviewFragment?
        get() {
            Log.d("PageEditorActivity", "currentPagePreview: ")

            return previewCache?.get(binding.pager.currentItem)
        }


    /** PartOptionClickListener's name for [currentPagePreview]. */
    fun currentPreview(): PagePreviewFragment? = currentPagePreview

    /**
     * Returns early when the page is already selected, which keeps the pager where it is.
     * Otherwise it clears and redraws each selected row, then selects, scrolls to and shows the
     * new one. A bad position throws IndexOutOfBoundsException.
     */
    fun selectPage(position: Int) {
        Log.d("PartEditorActivity", "onPageClick: $position")

        if (pages[position].isSelect) {
            return
        }
        pages.forEachIndexed { index, item ->
            if (item.isSelect) {
                item.isSelect = false
                binding.recyclerView.adapter?.notifyItemChanged(index)
            }
        }
        pages[position].isSelect = true
        binding.recyclerView.adapter?.notifyItemChanged(position)
        binding.recyclerView.scrollToPosition(position)
        showPagePreview(pages[position])
    }


    /**
     * Finds the page's position with indexOf, which compares by equals and gives the first match.
     */
    private fun showPagePreview(page: Page) {
        Log.d("PageEditorActivity", "showPagePreview: ")
        showPagePreview(pages.indexOf(page))
    }

    fun showPagePreview(position: Int) {
        Log.d("PageEditorActivity", "showPagePreview: ")
        // Passing false jumps straight to the page without a scroll animation.
        binding.pager.setCurrentItem(position, false)
    }







    /**
     * When the shown preview is attached, the switch goes through a PageSwitchListener that is
     * stored as the preview's parentDialogFragment and triggered at once. When no preview is
     * cached or it is detached, the page is selected directly.
     */
    fun handlePageClick(position: Int) {
        when (val fragment = previewCache?.get(binding.pager.currentItem)) {
            null -> {
                selectPage(position)
            }
            else -> {
                if (fragment.isAdded) {
                    val dialogFragment = PageSwitchListener(this, position)
                    fragment.parentDialogFragment = dialogFragment
                    dialogFragment.onSuccess()
                } else {
                    selectPage(position)
                }
            }
        }
    }



    /**
     * True at the pager's first position, 0.
     */
    val isFirstPage: Boolean
        get() = binding.pager.currentItem <= initialPosition

    /**
     * Looks only in fragmentContainer, so a fragment in fragmentContainer2 stays. It reports true
     * as soon as one is found, before the asynchronous commit has run.
     */
    fun popFragment(): Boolean {
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(it)
            transaction.commit()
            return true
        }
        return false
    }

    fun saveAndExport() {
        pages.forEachIndexed { index, page ->
            if (page.enable) {
                enabledPageIndexes.add(index)
            }
        }


        // With no enabled page, the method shows loading and runs BackgroundTask kind 5 under
        // "save_pdf" instead of starting an export.
        if (enabledPageIndexes.isEmpty()) {
            enabledPageIndexes.clear()
            showDefaultLoading()

            loadAdAsync("save_pdf",
                BackgroundTask(this, 5)
            )
            return
        }

        // From here on the export is in progress: the flag is set and the overlay is shown.
        exporting = true
        binding.relativeLayout.visibility = View.VISIBLE
        // One enabled page is reloaded where the pager already is. With [0, 2] and the pager at 2,
        // it jumps to 0; at 0 it reloads in place.
        if (enabledPageIndexes.size < 2) {
            currentPagePreview?.loadPage()
        } else {
            if (binding.pager.currentItem != enabledPageIndexes.first()) {
                showPagePreview(enabledPageIndexes.first())

            } else {
                currentPagePreview?.loadPage()
            }
        }
    }

    /**
     * Replaces whatever the container holds, with enter and exit animations only. commit() is
     * asynchronous and throws once state is saved, which is why the part openers check isResumed.
     */
    fun showFragment(fragment: BaseBindingFragment<*>, replaceId: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
        transaction.replace(replaceId, fragment, null)
        transaction.commit()
    }

    companion object {
        const val initialPosition = 0
    }

    /**
     * Does nothing unless resumed, so no commit happens after state is saved. The part goes to the
     * fragment as a Parcelable under "arg_part".
     */
    fun openPartEditor(part: Part) {
        if (!isResumed) {
            return
        }

        pendingClick = false
        val fragment = PartOptionFragment()
        val bundle = Bundle()
        bundle.putParcelable("arg_part", part)
        fragment.arguments = bundle
        showFragment(fragment, R.id.fragmentContainer)
    }

    /**
     * Uses fragmentContainer2, separate from the tool container, so popFragment does not close it.
     */
    fun openPartSettings(part: Part) {
        if (!isResumed) {
            return
        }
        val fragment = PerspectiveFragment()
        val bundle = Bundle()
        bundle.putParcelable("arg_part", part)
        fragment.arguments = bundle
        showFragment(fragment, R.id.fragmentContainer2)
    }

    /**
     * Cleared by onClick and openPartEditor; nothing in this class sets it true.
     */
    var pendingClick: Boolean = false

}
