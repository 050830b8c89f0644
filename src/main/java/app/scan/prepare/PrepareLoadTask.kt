/*
 * Loads pages for the prepare screen in one of three modes chosen by kind. Mode 0 decodes a list
 * of image URIs with Glide, mode 1 renders every page of a PDF with PdfiumCore, and any other
 * value reloads the saved project's pages. Modes 0 and 1 save each image to a new input file from
 * projectStore and wrap it in an enabled, recently added Page with one Part. onComplete appends
 * new pages to the activity's list, notifies the adapter of the inserted range and continues
 * segmentation. The reload mode replaces the list instead.
 */
package app.scan.prepare

import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import android.widget.Toast
import com.bumptech.glide.Glide
import com.rendanex.pdfscanner.databinding.ActivityPreScaneBinding
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.model.Part
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import com.shockwave.pdfium.PdfiumCore
import com.rendanex.base.AsyncCallback
import transform.RotateOrLimitTransformation
import app.util.FileUtils
import util.RoundUtil
import java.io.File

class PrepareLoadTask(data: Any, private val activity: PrepareScanActivity, kind: Int) :
    AsyncCallback(data) {
    private val kind: Int = kind

    override fun doInBackground(data: Any?): Any? {
        val resultList = ArrayList<Page>()
        if (kind == 0) {
            // A null URI list gives an empty result, not null.
            val listUri = data as List<String>? ?: return resultList
            var i = 0
            val size: Int = listUri.size
            while (i < size) {
                val uri = listUri[i]
                try {
                    // submit().get() blocks until Glide has delivered the bitmap.
                    val bitmap = Glide.with(activity)
                        .asBitmap()
                        .transform(RotateOrLimitTransformation(2048, 0))
                        .load(uri)
                        .submit().get()
                    val imageFile = activity.projectStore!!.newInputFile()
                    FileUtils.saveBitmap(imageFile.path, bitmap)
                    val page = Page()
                    page.enable = true
                    page.recentAdd = true
                    page.parts.add(Part(imageFile.path))
                    resultList.add(page)
                } catch (e: Exception) {
                }
                i++
            }
            return resultList
        }
        // Any kind other than 0 or 1 reloads the stored project.
        if (kind != 1) {
            data as ProjectLink
            val project = activity.projectStore!!.loadProject()
            if (project != null) {
                val resultpage = project.pages
                if (resultpage != null) {
                    for (page in resultpage) {
                        // Reloaded pages always start with isProcessing cleared, whatever state
                        // was saved.
                        page.isProcessing = false
                    }
                    return resultpage
                }
            }
            // A missing project or page list gives an empty list.
            return ArrayList<Page>()
        }
        // pdfPages becomes null only when no file descriptor could be obtained; onComplete for
        // mode 1 then shows the exception instead of adding pages.
        var pdfPages: ArrayList<Page>? = resultList
        val pdfUri = data as Uri?
        val uristr = pdfUri!!.toString()
        // Content URIs go through the content resolver; any other URI (a file:// uri from the PDF
        // picker, or a plain path) is opened by its path.
        val parcelFileDescriptor = if (uristr.startsWith("content")) {
            // openFileDescriptor can return null, which leads to the else branch below.
            activity.contentResolver.openFileDescriptor(pdfUri, "r")
        } else {
            ParcelFileDescriptor.open(File(pdfUri.path ?: uristr), ParcelFileDescriptor.MODE_READ_ONLY)
        }
        if (parcelFileDescriptor != null) {
            val pdfiumCore = PdfiumCore(activity)
            val pdfDocument = try {
                pdfiumCore.openDocument(parcelFileDescriptor, null)
            } catch (e: Exception) {
                // The finally block further down is not yet in force here, so the descriptor is
                // closed before the exception is rethrown.
                parcelFileDescriptor.close()
                throw e
            }
            try {
                val pageCount = pdfiumCore.getPageCount(pdfDocument)
                for (i in 0 until pageCount) {
                    pdfiumCore.k(pdfDocument, i)
                    var width = pdfiumCore.g(pdfDocument, i)
                    var height = pdfiumCore.d(pdfDocument, i)
                    // The ratio is used only for logging.
                    val originRatio =
                        width.toFloat() / height.toFloat()
                    Log.d("task", "origin ratio" + originRatio)
                    Log.d("task", "origin size " + width + "/" + height)
                    // Downscale pages whose longer side exceeds 2048 px, keeping the ratio
                    if (Math.max(
                            width,
                            height
                        ).toFloat() > 2048f
                    ) {
                        // For example, 4000 x 3000 gives min(0.512, 0.683) = 0.512, so the page
                        // becomes 2048 x 1536 and keeps its 4:3 ratio.
                        val scaleForSide: Float = Math.min(
                            2048f / width.toFloat(),
                            2048f / height.toFloat()
                        )
                        width = RoundUtil.round(width * scaleForSide)
                        height = RoundUtil.round(height * scaleForSide)
                        Log.d("task", "scale " + width.toFloat() / height.toFloat())
                        Log.d("task", "scale size " + width + "/" + height)
                    }
                    // RGB_565 has no alpha channel and uses 2 bytes per pixel.
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                    pdfiumCore.renderPageBitmap(pdfDocument, bitmap, i, 0, 0, width, height)
                    val file = activity.projectStore!!.newInputFile().path
                    FileUtils.saveBitmap(file, bitmap)
                    Log.d("task", "page $i/$file")
                    val pdfPage = Page()
                    pdfPage.enable = true
                    pdfPage.recentAdd = true
                    pdfPage.parts.add(Part(file))
                    pdfPages!!.add(pdfPage)
                }
            } finally {
                // The document and descriptor are closed even when a page fails, but the exception
                // still propagates, so pages rendered earlier are not returned.
                pdfiumCore.closeDocument(pdfDocument)
                parcelFileDescriptor.close()
            }
        } else {
            pdfPages = null
        }
        return pdfPages
    }

    override fun onComplete(data: Any?, exception: Exception?) {
        when (kind) {
            0 -> {
                val pages = data as List<Page>?
                val activity = activity
                if (!activity.isFinishing) {
                    activity.dismissLoading()
                    if (pages != null) {
                        val pageList = activity.pages
                        // The old size is taken before addAll, so the notified range starts at the
                        // first new item; for example, 3 existing and 2 new pages notify positions
                        // 3 to 4.
                        val start = pageList.size
                        pageList.addAll(pages)
                        activity.updatePageIndices()
                        val adapter =
                            (activity.binding as ActivityPreScaneBinding).listView.adapter
                        adapter?.notifyItemRangeInserted(start, pages.size)
                        (activity.binding as ActivityPreScaneBinding).listView.scrollToPosition(
                            pageList.size
                        )
                        // segmentNextPage runs only after the list and its indices include the new
                        // pages.
                        PrepareScanActivity.segmentNextPage(activity)
                    }
                    // In this mode the toast appears whenever an exception exists, even if pages
                    // were also added.
                    if (exception != null) {
                        Toast.makeText(activity, exception.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            1 -> {
                val pages = data as List<Page>?
                val activity = activity
                if (!activity.isFinishing) {
                    activity.dismissLoading()
                    if (pages != null) {
                        val pageList = activity.pages
                        val adapter =
                            (activity.binding as ActivityPreScaneBinding).listView.adapter
                        val index = pageList.size
                        pageList.addAll(pages)
                        activity.updatePageIndices()
                        if (adapter != null) {
                            adapter.notifyItemRangeInserted(index, pages.size)
                        }
                        (activity.binding as ActivityPreScaneBinding).listView.scrollToPosition(pageList.size)
                        PrepareScanActivity.segmentNextPage(activity)
                    } else if (exception != null) {
                        Toast.makeText(activity, exception.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                val pages = data as List<Page>?
                val activity = activity
                if (!activity.isFinishing) {
                    activity.dismissLoading()
                    if (pages != null) {
                        val pageList = activity.pages
                        // The reload replaces the whole list and, unlike the other modes, sends no
                        // adapter notification.
                        pageList.clear()
                        pageList.addAll(pages)
                        activity.updatePageIndices()
                    }
                }
            }
        }
    }
}
