package app.scan.prepare

import android.widget.Toast
import app.core.ServiceHolder
import app.dispatch.DispatchTask
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.model.Template
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import f5.f_2
import f5.k_2
import f5.v_2
import k5.W0_2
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
        // The thumbnail comes from pages, or from the activity's list when pages is empty.
        if (pages.isNotEmpty()) {
            projectLink.thumb = newPages.first().currentResultPath()
        } else if (activityPages.isNotEmpty()) {
            projectLink.thumb = activityPages.first().currentResultPath()
        }
        // The count covers every page passed in, including any skipped below for a missing file.
        projectLink.pages = newPages.size
        projectLink.save()
        // The store is updated from the activity's list, not from pages.
        context.projectStore!!.updatePages(activityPages)
        // With no pages no PDF is written, yet the result path is still returned as success.
        if (newPages.isNotEmpty()) {
            val srcPageSize = Template.A4()
            // The A4 size is in pixels at 300 dpi; PDF pages are measured in points (72 per inch).
            val a4Size = v_2(srcPageSize.w * 72f / 300f, srcPageSize.h * 72f / 300f)
            val builder = f_2(
                a4Size,
                srcPageSize.margins(),
                srcPageSize.margins(),
                srcPageSize.margins(),
                srcPageSize.margins()
            )
            W0_2.t(builder, FileOutputStream(context.resultPath))
            builder.a()
            val pageWidth = a4Size.width - builder.e -
                    builder.f
            val pageHeight = a4Size.height - builder.g -
                    builder.h
            for (page in newPages) {
                val url = page.currentResultPath()
                val file = File(url)
                // Missing or zero-length images are skipped, so the PDF can have fewer pages than
                // the count saved above.
                if (!file.exists() || file.length() <= 0L) {
                    continue
                }
                val image = k_2.k(file.path)
                image.o(100f)
                // Fit the image inside the page area between the margins
                var newScale = (pageWidth - 0f) * 100f / image.S
                val newScaleY = (pageHeight - 0f) * 100f / image.T
                // On a tie the height scale is used, which equals the width scale.
                if (!(newScale < newScaleY)) newScale = newScaleY
                image.o(newScale)
                image.Z = 0f
                image.M = 1
                builder.d(image)
                builder.b()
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
            // The next step is launched only with a path and no exception; otherwise the exception
            // message, or the generic error text, is shown.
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
