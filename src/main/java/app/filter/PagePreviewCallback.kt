/*
 * Loads a page's parts, or a template's header and footer pictures, by calling Glide in a blocking
 * way inside load, then places the results on the fragment's page view in onResult. The
 * constructor's type picks the path: 0 means a Page argument whose parts and watermark become
 * stickers, and any other value means a Template whose named parts become stickers and whose body
 * area sets the page view's h0 and guide lines. Both methods read the fragment's binding, host
 * activity and export helper, so those must be set when each method runs. The template path ends
 * by calling fragment.loadPage().
 */
package app.filter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.Toast
import com.rendanex.base.AsyncCallback
import app.scan.callback.SavePageTask
import app.sticker.GuideLine
import app.sticker.ImageSticker
import app.sticker.PartSticker
import app.sticker.page.DrawablePart
import app.sticker.page.LineSticker
import app.sticker.page.WatermarkSticker
import transform.RotateOrLimitTransformation
import transform.SizeTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.IPart
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.model.Template
import com.rendanex.pdfscanner.model.WatermarkPart
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import java.io.File
import java.util.concurrent.ExecutionException

/**
 * For type 0 the argument must be a Page and load returns a map from IPart to DrawablePart or
 * WatermarkSticker; for any other type it must be a Template and load returns a map from part name
 * to Drawable. The value o goes to AsyncCallback unchanged.
 */
class PagePreviewCallback(val fragment: PagePreviewFragment, o: Any?, val type: Int) :
    AsyncCallback(o) {

    /**
     * Every Glide request here ends in submit().get(), which blocks until the image is decoded, so
     * load must not run on the main thread. A failed decode comes out as ExecutionException and
     * ends the whole load, so no partial map is returned.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun load(arg: Any?): Any? {
        val fragment = this.fragment
        when (type) {
            0 -> {
                // A non-Page argument throws ClassCastException here.
                arg as Page
                // The order of parts is kept, and the watermark entry is put in last, so onResult
                // walks the part stickers first and the watermark last.
                val thumbnails = LinkedHashMap<IPart, Any>()
                for (part in arg.parts) {
                    // Each part is scaled against maxBitmapSize and its template width and height
                    // with its fill type, then rotated by bmpRol. Because the signature is
                    // partVersionId, a cached bitmap is reused only while that id stays the same.
                    val requestBuilder = Glide.with(fragment)
                        .asBitmap()
                        .load(part.currentUri())
                        .transform(
                            MultiTransformation(
                                SizeTransformation(
                                    fragment.maxBitmapSize,
                                    part.templateW,
                                    part.templateH,
                                    part.fillType
                                ), RotateOrLimitTransformation(
                                    part.bmpRol,
                                    1
                                )
                            )
                        )
                        .signature(ObjectKey(part.partVersionId()))
                    val originBmp = requestBuilder.submit().get()

                    // A mask is loaded only for origin parts whose maskPath is non-empty and names
                    // an existing file. It gets the same size and rotation steps as the image, so
                    // both bitmaps have the same shape. With both caches off, the file is read
                    // again on every load.
                    val maskBmp = if (part.isOrigin() && part.maskPath.isNotEmpty() && File(
                            part.maskPath
                        ).exists()
                    ) {
                        Glide.with(fragment)
                            .asBitmap()
                            .load(part.maskPath)
                            .transform(
                                MultiTransformation(
                                    SizeTransformation(
                                        fragment.maxBitmapSize,
                                        part.templateW,
                                        part.templateH,
                                        part.fillType
                                    ), RotateOrLimitTransformation(
                                        part.bmpRol,
                                        1
                                    )
                                )
                            )
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .submit()
                            .get()
                    } else null
                    // exportHelper must be set before load runs. When there is no mask, null is
                    // passed in its place.
                    val filterBmp = fragment.exportHelper!!.applyFilter(
                        originBmp!!,
                        maskBmp,
                        part.filterType,
                        part.filterExtra
                    )

                    // Keys are the part objects, so two parts that are equal under equals and
                    // hashCode share one entry, and the later one wins.
                    thumbnails[part] = DrawablePart(
                        BitmapDrawable(fragment.resources, filterBmp),
                        part.currentUri()
                    )
                }

                // A null callback means no watermark. A non-null callback that is not a
                // PageEditorActivity throws ClassCastException.
                val watermark = (fragment.hostCallback as PageEditorActivity?)?.watermark
                if (watermark != null && !watermark.isNone()) {
                    val bitmap = PagePreviewFragment.createWatermarkBitmap(fragment, watermark)
                    // The WatermarkSticker is sized to the page view's current width and height,
                    // so the binding must exist while load runs.
                    thumbnails[WatermarkPart()] = WatermarkSticker(
                        fragment.requireContext(),
                        bitmap,
                        fragment.bindingHolder!!.pageView.width,
                        fragment.bindingHolder!!.pageView.height
                    )
                }
                return thumbnails
            }

            else -> {
                arg as Template
                val thumbnails = LinkedHashMap<String, Drawable>()
                // An empty texturePath loads the placeholder directly. Otherwise the file is
                // loaded with the placeholder set as its error drawable.
                for (part in arg.headerAndFooterList()) {
                    val texturePath = part.texturePath

                    val drawable: Drawable = if (texturePath.isEmpty()) Glide.with(fragment)
                        .asDrawable()
                        .load(
                            R.drawable.ic_number_placeholder
                        )
                        .submit()
                        .get()
                    else Glide.with(fragment)
                        .asDrawable()
                        .load(part.texturePath)
                        .error(R.drawable.ic_number_placeholder)
                        .submit()
                        .get()

                    // Keys are part names, so a repeated name keeps only the last drawable.
                    thumbnails[part.name] = drawable
                }
                return thumbnails
            }
        }
    }

    override fun onResult(result: Any?, exception: Exception?) {
        when (type) {
            0 -> {
                result as HashMap<*, *>?
                Log.d(
                    "PagePreview",
                    "onResult: ${fragment.pageIndex}/${fragment.bindingHolder}/${fragment.isResumed}/${fragment}"
                )
                // With no binding, the result is dropped and pendingReload is set so the page can
                // be loaded again later. The loading indicator stays on in this case.
                if (fragment.bindingHolder == null) {
                    fragment.pendingReload = true
                    return
                }
                fragment.hideLoading()
                if (exception == null) {
                    result?.entries?.forEach {
                        // Type 1 parts use their own positionRect when it is non-null and
                        // non-empty, and fall back to h0 otherwise. Type 2 parts are fitted into
                        // h0. Other part types are skipped.
                        when ((it.key as IPart).type()) {
                            1 -> {
                                val origin =
                                    (it.key as IPart).positionRect()
                                if (origin != null && !origin.isEmpty) {
                                    val pageView = fragment.bindingHolder!!.pageView
                                    val sticker = it.value as PartSticker
                                    Log.d("TAG", "addContentPart: $origin")
                                    pageView.b(sticker, origin)
                                } else {
                                    val pageView = fragment.bindingHolder!!.pageView
                                    val sticker = it.value as PartSticker
                                    Log.d("TAG", "addContentPart: ")
                                    // without a position the part fills the whole content area
                                    if (pageView.h0 == null) pageView.h0 = RectF(
                                        0F, 0F, pageView.width.toFloat(),
                                        pageView.height.toFloat()
                                    )
                                    pageView.b(sticker, pageView.h0!!)
                                }
                            }

                            2 -> {
                                val pageView = fragment.bindingHolder!!.pageView
                                val sticker = it.value as PartSticker
                                // CENTER scales the sticker evenly to fit inside h0 and centres
                                // it. For example, bounds of 200x100 in an h0 of 0,0,1000,1000
                                // give scale 5, so the result is 1000x500 with 250 of space above
                                // and below.
                                sticker.matrix.setRectToRect(
                                    sticker.bounds(),
                                    pageView.h0,
                                    Matrix.ScaleToFit.CENTER
                                )
                                pageView.a(sticker, 1)
                            }
                        }
                    }
                    // currentPage must be non-null here. Its enable flag turns the controls on or
                    // off.
                    val page = fragment.currentPage!!
                    fragment.setControlsEnabled(page.enable)
                    if ((fragment.hostCallback as PageEditorActivity).exporting) {
                        val host = fragment.hostCallback as PageEditorActivity?
                        if (host != null) {
                            val container = fragment.bindingHolder!!
                            // The snapshot matches the page view's size. If the view has not been
                            // laid out, a width or height of 0 makes createBitmap throw
                            // IllegalArgumentException.
                            val bitmap = Bitmap.createBitmap(
                                container.pageView.width, container.pageView.height,
                                Bitmap.Config.ARGB_8888
                            )

                            val canvas = Canvas(bitmap)

                            // The image view is drawn first and the page view on top of it, so the
                            // stickers stay visible over the background. Swapping the two calls
                            // would hide them.
                            fragment.bindingHolder!!.imageView.draw(canvas)
                            fragment.bindingHolder!!.pageView.draw(canvas)

                            val pageIndex = fragment.pageIndex
                            Log.d("PageEditorActivity", "pageContentResult: $pageIndex")
                            // Each key carries the page index, so each page's save runs under its
                            // own name.
                            host.loadAdAsync(
                                "save_result_$pageIndex",
                                SavePageTask(bitmap, pageIndex, host)
                            )
                        }

                    }
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.msg_load_file_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // This branch does not look at exception. A null result adds no stickers but still
                // reaches loadPage.
                result as Map<*, *>?
                if (fragment.bindingHolder != null) {
                    val template = (fragment.hostCallback as PageEditorActivity).template!!
                    if (template.bodyArea != null) {
                        val binding = fragment.bindingHolder!!
                        val bodyArea = template.bodyArea!!
                        val pageView = binding.pageView
                        Log.d("PageView", "applyContentBound: $bodyArea")
                        // h0 gets a copy of bodyArea, so later changes to h0 leave the template's
                        // rectangle as it was.
                        pageView.h0 = RectF(bodyArea)
                        val guides = pageView.f0
                        // contentBound is created once and then updated in place, so any holder of
                        // the same RectF sees the new body area.
                        if (guides.contentBound == null) {
                            guides.contentBound = RectF()
                        }
                        val bound = guides.contentBound!!
                        bound.left = bodyArea.left
                        bound.top = bodyArea.top
                        bound.right = bodyArea.right
                        bound.bottom = bodyArea.bottom
                        // guide lines through the centre of the body area and its outline
                        val lines = guides.lines
                        // For a body area of 100,200,500,600, the horizontal line runs at y=400
                        // from x=100 to 500, and the vertical line runs at x=300 from y=200 to
                        // 600.
                        val centerLineH = GuideLine(Color.RED)
                        centerLineH.isCenterLine = true
                        centerLineH.path.moveTo(
                            guides.contentBound!!.left,
                            guides.contentBound!!.centerY()
                        )
                        centerLineH.path.lineTo(
                            guides.contentBound!!.right,
                            guides.contentBound!!.centerY()
                        )
                        // The fixed keys mean a second run replaces these three lines rather than
                        // adding more.
                        lines["center_line_h"] = centerLineH
                        val centerLineV = GuideLine(Color.RED)
                        centerLineV.isCenterLine = true
                        centerLineV.path.moveTo(
                            guides.contentBound!!.centerX(),
                            guides.contentBound!!.top
                        )
                        centerLineV.path.lineTo(
                            guides.contentBound!!.centerX(),
                            guides.contentBound!!.bottom
                        )
                        lines["center_line_v"] = centerLineV
                        val contentBoundLine = GuideLine(Color.GREEN)
                        val outline = guides.contentBound!!
                        val path = Path()
                        path.addRect(outline, Path.Direction.CCW)
                        contentBoundLine.path = path
                        lines["content_bound"] = contentBoundLine
                    } else {
                        // With no body area, h0 falls back to the full page view only when it is
                        // still unset, so an earlier value is kept.
                        val pageView = fragment.bindingHolder!!.pageView
                        if (pageView.h0 == null) pageView.h0 =
                            RectF(
                                0F, 0F, pageView.width.toFloat(),
                                pageView.height.toFloat()
                            )
                    }
                    // Only template parts whose name has an entry in the result get a sticker.
                    // Each sticker is placed at the part's own area.
                    for (part in template.headerAndFooterList()) {
                        if (result != null && result.containsKey(part.name)) {
                            // A null projectInfo throws IllegalStateException here.
                            checkNotNull(fragment.projectInfo)
                            val drawable = result[part.name] as Drawable
                            // Names starting with line_ become fixed LineStickers that can scale
                            // but not rotate, and for these the loaded drawable is not used. All
                            // other names become ImageStickers drawing the loaded drawable.
                            val sticker =
                                if (part.name.startsWith("line_")) LineSticker(part.name).also {
                                    it.area = part.area
                                    it.isFixed = true
                                    it.isRotatable = false
                                    it.isScalable = true
                                } else ImageSticker(
                                    part.name,
                                    drawable
                                )
                            fragment.bindingHolder?.pageView?.b(sticker, part.area)
                        }
                    }
                    // loadPage is reached only after h0, the guide lines and the template stickers
                    // are in place.
                    fragment.loadPage()
                }
            }
        }
    }
}

/** The fragment's host and binding under the names this task reads them by. */
private val PagePreviewFragment.hostCallback: Any? get() = callback

private val PagePreviewFragment.bindingHolder get() = binding
