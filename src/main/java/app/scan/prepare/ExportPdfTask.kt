/*
 * Saves the project's link record and page list, then writes the given pages into one PDF at the
 * activity's resultPath, one image per A4 page scaled to fit inside the margins. doInBackground
 * returns that path even when there are no pages and so no PDF is written. onComplete receives the
 * path and any exception. With a path and no error it hands the path and the callback to the
 * activity's adsProvider; otherwise it shows a toast.
 */
package app.scan.prepare

import android.widget.Toast
import app.core.ServiceHolder
import app.dispatch.DispatchTask
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.model.Template
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import com.lowagie.text.Document
import com.lowagie.text.Image
import com.lowagie.text.Rectangle
import com.lowagie.text.pdf.PdfWriter
import com.rendanex.base.AsyncCallback
import java.io.File
import java.io.FileOutputStream

class ExportPdfTask(
    private val activity: PrepareScanActivity,
    private val pages: ArrayList<Page>,
    private val callback: DispatchTask?
) : AsyncCallback("") {

    override fun doInBackground(data: Any?): Any? {
        data as String
        val context = activity
        val creator = context.projectStore!!
        // The activity's existing link record for this creatorId is reused if there is one, so
        // repeated exports keep one record; otherwise a new one is created.
        var projectLink = ProjectLink.findByProject(creator.creatorId)
        if (projectLink == null) {
            projectLink = ProjectLink(
                "", context.resultPath, creator.creatorId
            )
        } else {
            projectLink.resultPath = context.resultPath
        }
        val newPages = pages
        val activityPages = context.pages
        // The thumbnail comes from the first exported page, or else from the activity's first
        // page; if both lists are empty, any earlier thumbnail is kept.
        if (pages.isNotEmpty()) {
            projectLink.thumb = newPages.first().currentResultPath()
        } else if (activityPages.isNotEmpty()) {
            projectLink.thumb = activityPages.first().currentResultPath()
        }
        // This counts every page passed in, including any that the loop below later skips for a
        // missing or empty file.
        projectLink.pages = newPages.size
        projectLink.save()
        // The activity's full page list is stored, not only the exported pages.
        context.projectStore!!.updatePages(activityPages)
        if (newPages.isNotEmpty()) {
            val srcPageSize = Template.A4()
            // The A4 size is in pixels at 300 dpi; PDF pages are measured in points (72 per inch).
            val a4Size = Rectangle(srcPageSize.w * 72f / 300f, srcPageSize.h * 72f / 300f)
            val builder = Document(
                a4Size,
                srcPageSize.margins(),
                srcPageSize.margins(),
                srcPageSize.margins(),
                srcPageSize.margins()
            )
            // The writer must be attached before open(), or nothing is written to the output
            // stream.
            PdfWriter.getInstance(builder, FileOutputStream(context.resultPath))
            builder.open()
            val pageWidth = a4Size.width - builder.leftMargin() -
                    builder.rightMargin()
            val pageHeight = a4Size.height - builder.topMargin() -
                    builder.bottomMargin()
            for (page in newPages) {
                val url = page.currentResultPath()
                val file = File(url)
                // Pages whose image file is absent or zero bytes produce no PDF page at all.
                if (!file.exists() || file.length() <= 0L) {
                    continue
                }
                val image = Image.getInstance(file.path)
                image.scalePercent(100f)
                // Fit the image inside the page area between the margins
                var newScale = (pageWidth - 0f) * 100f / image.scaledWidth
                val newScaleY = (pageHeight - 0f) * 100f / image.scaledHeight
                // This keeps the smaller of the two scales, so the image fits both ways. For
                // example, an area of 500 x 750 pt and a 1000 x 1000 image give 50 and 75, so 50
                // is kept and the image becomes 500 x 500.
                if (!(newScale < newScaleY)) newScale = newScaleY
                image.scalePercent(newScale)
                image.indentationLeft = 0f
                image.alignment = Image.ALIGN_CENTER
                builder.add(image)
                // Each image is followed by a page break, so it gets a page of its own.
                builder.newPage()
            }
            builder.close()
        }
        return context.resultPath
    }

    override fun onComplete(resultPath: Any?, ex: Exception?) {
        resultPath as String?
        activity.isImporting = true
        if (!activity.isFinishing) {
            activity.dismissLoading()
            // The result is launched only when a path is present and no exception came back.
            if (resultPath != null && ex == null)
                activity.adsProvider!!.launch(
                    activity,
                    ServiceHolder(callback, activity, resultPath, 12, false)
                )
            else
                Toast.makeText(
                    activity,
                    if (ex?.message != null) ex.message else activity.getText(R.string.error),
                    Toast.LENGTH_SHORT
                ).show()
        }
    }
}
