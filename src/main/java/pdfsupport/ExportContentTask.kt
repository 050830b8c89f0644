package pdfsupport

import android.util.Log
import android.widget.Toast
import com.rendanex.base.AsyncCallback
import com.rendanex.pdfscanner.ui.viewer.pdf.PDFViewerActivity
import com.rendanex.pdfscanner.model.Content
import ocr.TextResult

/**
 * Text export of the PDF viewer, in the background. With no [page], the whole document's text is
 * exported (the search reads it); with a page, that page's text goes to the content dialog.
 */
class ExportContentTask(val activity: PDFViewerActivity, val page: Int = -1) : AsyncCallback(null) {

  override fun doInBackground(param: Any?): Any? {
    val document = activity.document ?: return null
    return if (page < 0) document.loadContents() else document.getPageText(page)
  }

  override fun onResult(result: Any?, error: Exception?) {
    if (activity.isFinishing) return
    if (error != null) {
      Log.e("ExportContentTask", "export failed", error)
      if (page >= 0) activity.onLoadError(error) else Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show()
      return
    }
    if (page >= 0) activity.onDocumentReady(TextResult(result as String? ?: ""))
    else @Suppress("UNCHECKED_CAST") activity.onContentsLoaded(result as List<Content>? ?: emptyList())
  }
}
