/*
 * Runs one of several background jobs, picked by kind, and delivers the result: doInBackground
 * does the blocking work and onResult applies it to a screen. Kind 0 deletes a project link with
 * its tag link, read history and files, then drops it from a ProjectFragment list. Kinds 1, 2 and
 * 4 load a bitmap with Glide and pass it to bitmap analysis in the replace, scanner and prepare
 * screens. Kind 3 builds a watermark sticker for a page preview, and any other kind saves a bitmap
 * as a document thumbnail.
 */
package app.filetag

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable
import android.util.Log
import transform.RotateOrLimitTransformation
import app.scan.callback.ReplaceFailureListener
import app.scan.callback.SegmentErrorHandler
import app.scan.callback.TaskResultListener
import app.scan.prepare.FailureListener
import app.viewer.BaseFileViewerActivity
import com.bumptech.glide.Glide
import com.rendanex.base.AsyncCallback
import com.rendanex.base.BaseActivity
import com.rendanex.pdfscanner.databinding.FragmentPagePreviewBinding
import com.rendanex.pdfscanner.databinding.FragmentProjectBinding
import com.rendanex.pdfscanner.model.IGroup
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.model.ReadHistory
import com.rendanex.pdfscanner.model.ScanPart
import com.rendanex.pdfscanner.model.TagLink
import com.rendanex.pdfscanner.model.Watermark
import com.rendanex.pdfscanner.ui.home.HomeActivity
import com.rendanex.pdfscanner.ui.scan.ReplacePartActivity
import com.rendanex.pdfscanner.ui.scan.ScannerActivity
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import app.sticker.page.WatermarkSticker
import app.filter.PagePreviewFragment
import java.io.File

class ResultTask : AsyncCallback {

    /**
     * Selects the branch in both doInBackground and onResult, so the constructor used must supply
     * the payload and host that kind casts to.
     */
    val kind: Int
    val payload: Any?
    val host: Any?

    constructor(kind: Int, o: Any?, o1: Any?) : super(o) {
        // The casts in each branch fix what o and o1 must be; for example, kind 1 needs a String
        // path as o and a ReplacePartActivity as o1, and kind 3 needs a Watermark and a
        // PagePreviewFragment.
        this.kind = kind
        payload = o
        host = o1
    }

    /**
     * Matches kinds 2 and 4, whose branches cast payload to the scanning activity and host to a
     * ScanPart or a Page; s goes only to the base class.
     */
    constructor(activity: BaseActivity<*>, parcelable: Parcelable, s: String, kind: Int) : super(s) {
        this.kind = kind
        payload = activity
        host = parcelable
    }

    /**
     * The group is cast to ProjectLink for the base class, so a group that is not a ProjectLink
     * throws ClassCastException here; kind is fixed at 0.
     */
    constructor(group: IGroup, h: ProjectFragment) : super(group as ProjectLink) {
        kind = 0
        payload = group
        host = h
    }

    override fun onResult(o: Any?, e: Exception?) {
        when (kind) {
            0 -> {
                val result = o as Boolean?
                val host = host as ProjectFragment
                // If the fragment's view is gone by the time deletion finishes, the list is left
                // untouched.
                if (host.binding != null) {
                    val groups = host.groups
                    val group = payload as IGroup
                    // The index is read before the removal so the adapter can be told which row
                    // went away.
                    val indexOf = groups.indexOf(group)
                    groups.remove(group)
                    (host.binding as FragmentProjectBinding?)?.recyclerView?.adapter?.let {
                        it.notifyItemRangeRemoved(indexOf, 1)
                    }
                    ProjectFragment.updateEmptyState(host)
                    (host.callback as HomeActivity?)?.refreshOtherPages(true)
                }
            }
            1 -> {
                val bitmap = o as Bitmap?
                val host = host as ReplacePartActivity
                // Nothing happens if the activity is closing or the bitmap failed to load.
                if (!host.isFinishing && bitmap != null) {
                    val photoPicker = host.photoPicker!!
                    val path = payload as String
                    photoPicker.analyzeBitmap(bitmap, TaskResultListener(0, host, path, bitmap), ReplaceFailureListener(host, path))
                }
            }
            2 -> {
                val bitmap = o as Bitmap?
                val width = bitmap?.width
                val height = bitmap?.height
                Log.d("TAG", "onResult: " + width + "/" + height)
                val activity = payload as ScannerActivity
                if (!activity.isFinishing) {
                    val part = host as ScanPart
                    if (bitmap != null) {
                        val helper = activity.callbackAdapter
                        // When no exception came back, SegmentErrorHandler gets a new one with the
                        // message "segmentation".
                        helper.analyzeBitmap(bitmap, TaskResultListener(1, activity, part, bitmap), SegmentErrorHandler(e ?: Exception("segmentation"), activity, part))
                    } else {
                        // A part whose image could not be loaded is still marked as segmented and
                        // the queue moves on, so one bad file does not stall the rest.
                        ScannerActivity.onPartSegmented(activity, part)
                        activity.segmenting = false
                        ScannerActivity.segmentNextPart(activity)
                    }
                }
            }
            3 -> {
                val sticker = o as WatermarkSticker?
                val pagePreviewFragment = host as PagePreviewFragment
                val binding = pagePreviewFragment.binding as FragmentPagePreviewBinding?
                if (binding != null && e == null) {
                    binding.pageView.q()
                    (pagePreviewFragment.binding!! as FragmentPagePreviewBinding).pageView.a(sticker!!, 1)
                }
            }
            4 -> {
                val bitmap = o as Bitmap?
                val width = bitmap?.width
                val height = bitmap?.height
                Log.d("TAG", "onResult: " + width + "/" + height)
                val activity = payload as PrepareScanActivity
                if (!activity.isFinishing) {
                    val page = host as Page
                    if (bitmap != null) {
                        val helper = activity.fileChooser!!
                        helper.analyzeBitmap(bitmap, TaskResultListener(2, activity, page, bitmap), FailureListener(0, activity))
                    } else {
                        // As in kind 2, a failed load still finishes the page and continues with
                        // the next one.
                        activity.isSegmenting = false
                        PrepareScanActivity.onPageSegmented(activity, page)
                        PrepareScanActivity.segmentNextPage(activity)
                    }
                }
            }
            else -> {
                val s = o as String?
            }
        }
    }

    override fun doInBackground(o: Any?): Any? {
        when (kind) {
            0 -> {
                val link = o as ProjectLink?
                if (link != null) {
                    val helper = (host as ProjectFragment).helper!!
                    val tagLink = TagLink.findByPath(link.resultPath)
                    if (tagLink != null) {
                        tagLink.delete()
                    }
                    // The read history and its reading/<id> folder under filesDir are removed
                    // before the creator/<projectId> folder and the link itself.
                    val ifExist = ReadHistory.getIfExist(link.resultPath)
                    val context: Context = helper.context
                    if (ifExist != null) {
                        val filesDir = context.filesDir
                        val s = "reading/" + ifExist.id
                        val file = File(filesDir, s)
                        if (file.exists()) {
                            file.deleteRecursively()
                        }
                        ifExist.delete()
                    }
                    val filesDir = context.filesDir
                    val s = "creator/" + link.projectId
                    val file = File(filesDir, s)
                    if (file.exists()) {
                        file.deleteRecursively()
                    }
                    link.delete()
                }
                return true
            }
            1 -> {
                val s = o as String?
                val activity = host as ReplacePartActivity
                // submit().get() blocks until Glide finishes decoding, so this must run off the
                // main thread; the transformation is given 640 and 0 as shown.
                return Glide.with(activity).asBitmap().load(s)
                    .transform(RotateOrLimitTransformation(640, 0)).submit()
                    .get() as Bitmap?
            }
            2 -> {
                val s = o as String?
                val activity = payload as ScannerActivity
                // Scanner and prepare images are loaded with a 512 by 512 override before
                // analysis.
                return Glide.with(activity).asBitmap().load(s)
                    .override(512, 512).submit().get() as Bitmap?
            }
            3 -> {
                val watermark = o as Watermark?
                val fragment = host as PagePreviewFragment
                val bitmap = PagePreviewFragment.createWatermarkBitmap(
                    fragment,
                    payload as Watermark
                )
                val context = fragment.requireContext()
                // The sticker is sized from the pageView's current width and height, so a view
                // that has not yet been laid out gives zero sizes.
                val width = (fragment.binding!! as FragmentPagePreviewBinding).pageView.width
                val height = (fragment.binding!! as FragmentPagePreviewBinding).pageView.height
                return WatermarkSticker(
                    context,
                    bitmap,
                    width,
                    height
                )
            }
            4 -> {
                val s = o as String?
                val activity = payload as PrepareScanActivity
                return Glide.with(activity).asBitmap().load(s)
                    .override(512, 512).submit().get() as Bitmap?
            }
            else -> {
                val bitmap = o as Bitmap?
                val document = (host as BaseFileViewerActivity<*>).document
                // Without an open document the bitmap is not saved; this branch, like every branch
                // except 0 to 4, returns null.
                if (document != null) {
                    document.saveThumb(payload as Bitmap)
                }
            }
        }
        return null
    }
}
