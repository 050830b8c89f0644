/*
 * Shows one page of the host editor and lets the user move, pick and edit the parts placed on it.
 * initViews reads the page index, looks the page up in the host activity and registers a
 * PreDrawListener that calls loadTemplate, which leads to loadPage. Each load runs as a background
 * task through loadAdAsync under a tag built from pageIndex. Parts appear as DrawablePart
 * stickers, and add, rotate and resize events write each sticker's mapped bounds back to its Part.
 * Part actions and sticker clicks share selectedPartIndex, which selectedPart reads.
 */
package app.filter

import app.sticker.PartSticker
import sticker.StickerListener
import app.sticker.page.DrawablePart
import util.TagUtil
import transform.PreDrawListener
import app.export.PdfExporter
import action.PartActionRequest
import app.creator.ProjectCreator
import app.filetag.MultiModeDialog
import app.filetag.ProjectTask
import app.filetag.ResultTask
import app.imagefilter.ImageFilterProcessor
import app.scan.callback.PageSwitchListener
import app.scan.callback.ScanCallback
import app.ui.click.BaseBindingFragment
import app.ui.click.ClickDispatcher
import com.rendanex.base.CropCallback
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentPagePreviewBinding
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.model.Part
import com.rendanex.pdfscanner.model.Template
import com.rendanex.pdfscanner.model.Watermark
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import com.rendanex.pdfscanner.ui.scan.ReplacePartActivity
import com.xiaopo.flying.sticker.StickerView
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.text.TextPaint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import java.util.Arrays

class PagePreviewFragment : BaseBindingFragment<FragmentPagePreviewBinding>(), StickerListener {
    /**
     * Null until initViews gives it the context and a PdfExporter pipeline.
     */
    var exportHelper: ImageFilterProcessor? = null
    /**
     * Comes from "arg_page_index" (default 0), prefixes every load tag and is the key this
     * fragment is removed under from the host's fragment cache in onDetach.
     */
    var pageIndex = 0
    /**
     * Reset to 0 by loadPage and by a single-part action, and set by onStickerClicked;
     * selectedPart clamps it to the part list.
     */
    var selectedPartIndex = 0
    var currentPage: Page? = null
    /**
     * Only read here, through isLoaded.
     */
    var pendingReload = false

    /** False while a loaded page waits for its view to come back (pendingReload). */
    val isLoaded: Boolean get() = !pendingReload

    /**
     * True only while attached with an inflated binding, so binding is non-null whenever this
     * holds.
     */
    fun isReady(): Boolean = isAdded && binding != null

    var projectInfo: ProjectCreator? = null

    /**
     * Recomputed before every page or part load: 3000 while the host is exporting, otherwise 1024.
     */
    var maxBitmapSize = 1024
    override fun createBinding(parent: ViewGroup?) {
        binding = FragmentPagePreviewBinding.bind(layoutInflater.inflate(R.layout.fragment_page_preview, parent, false))
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // A host with no pages is finished before arguments, listeners or helpers are set up.
        if (((callback as ScanCallback) as PageEditorActivity).pages.isEmpty()) {
            (callback as ScanCallback?)?.let { (it as PageEditorActivity).finish() }
            return
        }
        if (arguments != null) {
            pageIndex = requireArguments().getInt("arg_page_index", 0)
        }
        (binding!!).button.setOnClickListener(ClickDispatcher(11, this))
        val context = requireContext()
        exportHelper = ImageFilterProcessor().apply {
            this.context = context
            pipeline = PdfExporter(context)
        }
        projectInfo = ((callback!! as ScanCallback) as PageEditorActivity).projectStore
        // getOrNull turns an out-of-range pageIndex into null, which is handled just below with a
        // toast and finish.
        currentPage = ((callback!! as ScanCallback) as PageEditorActivity).pages.getOrNull(pageIndex)
        if (currentPage == null) {
            (callback as ScanCallback?)?.let {
                val activity = it as PageEditorActivity
                Toast.makeText(activity, R.string.page_not_found, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            return
        }
        (binding!!).pageView.listener = this
        val pdfView = ((binding!!).pageView)
        // Loading is not started directly from initViews; loadTemplate is run through this
        // listener on the view tree's pre-draw pass.
        val preDrawListener = PreDrawListener(pdfView) {
            loadTemplate()
        }
        pdfView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    /**
     * The callback must also be a PageSwitchListener, or the cast throws; onSuccess is signalled
     * right after it is stored.
     */
    override fun setParentFragment(callback: CropCallback?) {
        parentDialogFragment = callback
        (callback as PageSwitchListener).onSuccess()

    }

    /**
     * Schedules a ResultTask with code 3 under the page's "load_watermark" tag unless a watermark
     * sticker is already present.
     */
    fun applyWatermark(watermark: Watermark) {
        (binding!!).pageView.let {
            // Only the first sticker is checked for an existing watermark
            val sticker = it.stickers.iterator()
            if (sticker.hasNext() && sticker.next().tag == "watermark") {
                return
            } else {
                loadAdAsync(
                    TagUtil.makeTag(
                        pageIndex,
                        "load_watermark"
                    ), ResultTask(3, watermark, this)
                )
            }
        }


    }
    /**
     * Builds the list of each part's current URI. With one part or none, the action runs at once
     * on index 0; with several, a MultiModeDialog lists the URIs and a PartActionRequest carries
     * actionCode to whichever part is chosen.
     */
    fun showPartActions(actionCode: Int) {
        var parts: MutableList<String?> = ArrayList<String?>()
        for (part in currentPage!!.parts) {
            parts.add(part.currentUri())
        }
        if (parts.size <= 1) {
            selectedPartIndex = 0
            performPartAction(actionCode)
        } else {
            val context = requireContext()
            val actionCallback = PartActionRequest(this, actionCode)
            val dialog = MultiModeDialog(context, R.style.DialogTransparentTheme, 1)
            dialog.payload = ArrayList(parts)
            dialog.extraData = actionCallback
            dialog.show()
        }
    }
    /**
     * Code 1 opens part settings, 2 starts ReplacePartActivity through the host's result launcher,
     * and 3 opens the part editor; other codes and a missing host do nothing.
     */
    fun performPartAction(actionCode: Int) {
        if (actionCode == 1) {
            (callback as ScanCallback?)?.let {
                val part = this.selectedPart
                (it as PageEditorActivity).openPartSettings(part)
            }
        } else if (actionCode == 2) {
            (callback as ScanCallback?)?.let {
                val part = this.selectedPart
                val activity = it as PageEditorActivity
                val launcher = activity.resultLauncher
                val intent = Intent(activity, ReplacePartActivity::class.java)
                intent.putExtra("arg_project_id", activity.projectStore.id)
                val templateW = part.templateW
                intent.putExtra(
                    "arg_ratio",
                    if (part.templateH * templateW == 0) Template.A4().ratio()
                    else part.templateW.toFloat() / part.templateH
                )
                launcher.launch(intent)
            }
        } else if (actionCode == 3) {
            (callback as ScanCallback?)?.let {
                val part = this.selectedPart
                (it as PageEditorActivity).openPartEditor(part)
            }
        }
    }
    /**
     * An index past the end yields the last part, e.g. index 5 on three parts returns parts[2].
     */
    val selectedPart: Part
        get() {
        var part = currentPage!!.parts
            val lastButZero = selectedPartIndex
        if (lastButZero >= part.size) {
                return part.last()
        }
        return part[selectedPartIndex]
        }
    fun setControlsEnabled(show: Boolean) {
        Log.d("PagePreview", "enable: ")
        (binding as FragmentPagePreviewBinding?)?.let {
             val v=it.linearLayout
            // true hides the layout (GONE) and false shows it.
            v.visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    /**
     * Clears the previous render first: selection goes back to 0, the W field is emptied if it
     * holds a DrawablePart, and every DrawablePart sticker is removed. It then sets the size limit
     * and starts the tagged bitmap load with a PagePreviewCallback using mode 0.
     */
    fun loadPage() {
        Log.d("PagePreview", "loadPage: $pageIndex")
        selectedPartIndex = 0
        (binding as FragmentPagePreviewBinding?)?.let {
            val pdfView= it.pageView
            pdfView.q()
            if (pdfView.W is DrawablePart) {
                pdfView.W = null
            }
            pdfView.stickers
                .removeIf { sticker -> sticker is DrawablePart }
            pdfView.invalidate()
            }
        callback?.let {
            maxBitmapSize = if ((it as PageEditorActivity).exporting) 3000 else 1024
        }
        showLoading()
        // The tag includes pageIndex, so loads started by different page fragments get different
        // tags.
        val tag = TagUtil.makeTag(pageIndex, "load_bitmap")
        val bgTask = PagePreviewCallback(
            this@PagePreviewFragment,
            currentPage,
            0
        )
        loadAdAsync(tag, bgTask)
    }

    /**
     * Lays out the host's template frame first (its onResult then calls loadPage); without a
     * template the page is loaded at once.
     */
    fun loadTemplate() {
        // Without a host or without a template, the page is loaded at once.
        val template = (callback as PageEditorActivity?)?.template
        if (template == null) {
            loadPage()
            return
        }
        loadAdAsync(TagUtil.makeTag(pageIndex, "load_template"), PagePreviewCallback(this, template, 1))
    }

    /**
     * part must be non-null because of the !! below; a null path falls back to the part's current
     * URI.
     */
    fun loadPart(part: Part?, path: String?) {
        Log.d("PagePreview", "loadPart: $pageIndex")
        showLoading()
        callback?.let {
            maxBitmapSize = if ((it as PageEditorActivity).exporting) 3000 else 1024
        }
        loadAdAsync(TagUtil.makeTag(pageIndex, "load_part"), ProjectTask(part!!, this@PagePreviewFragment, path ?: part.currentUri()))
    }

    /**
     * Matches parts against the sticker's tag by current URI; if several match, the last one wins
     * both selectedPartIndex and the editor call.
     */
    override fun onStickerClicked(sticker: PartSticker) {
        if (sticker is DrawablePart) {
            var part: Part? = null
            for (candidate in currentPage!!.parts) {
                if (candidate.currentUri() == sticker.tag) {
                    selectedPartIndex = currentPage!!.parts.indexOf(candidate)
                    part = candidate
                }
            }

            part?.let {
                (callback as ScanCallback?)?.let { host ->
                    (host as PageEditorActivity).openPartEditor(it)
                }
            }
        }
    }

    override fun onStickerAdded(sticker: PartSticker) {
        Log.d("PagePreview", "onStickerAdded: ")
        // Add, rotate and resize all store the position; dragging and removal leave the stored
        // position unchanged.
        savePartPosition(sticker)
    }

    override fun onStickerDuplicated(sticker: PartSticker?) {
        Log.d("PagePreview", "onStickerDuplicate: ")
    }

    override fun onStickerDragged(sticker: PartSticker) {
    }

    override fun onStickerTouched(sticker: PartSticker) {
    }

    override fun onStickerEditRequested(sticker: PartSticker?) {
        Log.d("PagePreview", "onStickerEditText: ")
    }

    override fun onStickerRotated(sticker: PartSticker) {
        savePartPosition(sticker)
    }

    override fun onStickerResized(sticker: PartSticker) {
        savePartPosition(sticker)
    }

    override fun onStickerRemoved(sticker: PartSticker) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("PagePreview", "onDestroyView: $pageIndex")
    }
    /**
     * Drops this page from the host adapter's fragmentCache under pageIndex before the detach
     * completes.
     */
    override fun onDetach() {
        (callback as ScanCallback?)?.let {
            (it as PageEditorActivity).previewAdapter?.fragmentCache?.remove(pageIndex)
        }
        super.onDetach()
        Log.d("PagePreview", "onDetach: $pageIndex$this")
    }
    /**
     * Maps the sticker's four bound points through its matrix and stores the rect made from the
     * first point (indices 0,1) and the fourth point (indices 6,7) on every part whose URI equals
     * the tag.
     */
    protected fun savePartPosition(sticker: PartSticker?) {
        if (sticker is DrawablePart) {
            for (part in currentPage!!.parts) {
                if (part.currentUri() == sticker.tag) {
                    val matrixValues = FloatArray(8)
                    val stickerView: StickerView = (binding!!).pageView
                    // Map the sticker's bound points through its matrix
                    if (sticker == null) {
                        Arrays.fill(matrixValues, 0.0f)
                    } else {
                        // The view's boundPoints array is filled by the sticker and used as the
                        // source; mapPoints(dst, src) writes only into matrixValues.
                        val boundPoints = stickerView.boundPoints
                        sticker.getBoundPoints(boundPoints)
                        sticker.matrix.mapPoints(matrixValues, boundPoints)
                    }

                    val positionRect = RectF(
                        matrixValues[0], matrixValues[1],
                        matrixValues[6], matrixValues[7]
                    )
                    part.savePosition(positionRect)
                }
            }
        }
    }

    /**
     * Does nothing once the binding is gone, as does hideLoading.
     */
    fun showLoading() {
        (binding as FragmentPagePreviewBinding?)?.let {
            it.progressBar.visibility = View.VISIBLE
        }
    }

    fun hideLoading() {
        (binding as FragmentPagePreviewBinding?)?.let {
                    it.progressBar.visibility = View.GONE
        }

    }

    companion object {

        /**
         * Draws the text on a square bitmap whose side is 1.2 times the larger text bound, centred
         * and rotated about the middle. For example, bounds 200×40 give a 240×240 bitmap with
         * centre 120. The text must have non-empty bounds, since createBitmap rejects a zero size.
         */
        fun createWatermarkBitmap(
            pagePreviewFragment: PagePreviewFragment,
            watermark: Watermark,
        ): Bitmap {

            Log.d("createWatermarkBmp", "[watermark] $watermark")
            val textPaint = TextPaint().apply {
                color = watermark.color
                // Set after color so that opacity replaces whatever alpha the colour carried.
                alpha = watermark.opacity
                textSize = watermark.size.toFloat()
            }
            val bounds = Rect()
            textPaint.getTextBounds(watermark.text, 0, watermark.text.length, bounds)
            // Add padding around the text
            val paddingFactor = 1.2f
            val paddedSize = kotlin.math.max(bounds.width(), bounds.height()) * paddingFactor
            val maxSize = paddedSize.toInt()

            val bitmap = Bitmap.createBitmap(maxSize, maxSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)


            // Center the text on the bitmap
            val center = paddedSize / 2.0f
            // Shifts by bounds.left so the glyphs, not the pen origin, are centred horizontally.
            val x = center - bounds.width() / 2.0f - bounds.left
            // Bounds are relative to the baseline, so this puts the glyphs' vertical middle at
            // centre: y + (top + bottom) / 2 equals centre.
            val y = bounds.height() / 2.0f + center - bounds.bottom

            // The canvas is rotated before drawing, so only the text turns. In the 200×40 example,
            // its corners stay about 102 px from the centre, inside the 120 px half-side.
            canvas.rotate(
                watermark.angle.toFloat(),
                center,
                center
            )
            canvas.drawText(watermark.text, x, y, textPaint)
            return bitmap
        }
    }
}
