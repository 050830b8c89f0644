package pdfsupport

import android.util.Log
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener
import com.rendanex.pdfscanner.ui.viewer.pdf.PDFViewerActivity

/** The PDF view's callbacks: the top bar's page counter follows the loaded document and the page shown. */
class ViewerListener(val activity: PDFViewerActivity) :
  OnLoadCompleteListener, OnPageChangeListener, OnPageScrollListener, OnPageErrorListener {

  override fun loadComplete(nbPages: Int) {
    Log.d("ViewerListener", "loadComplete: $nbPages")
    if (activity.isFinishing) return
    activity.binding.topBar.setPageInfo(activity.getCurrentPageNumber(), nbPages)
    // the view opens the default page right after this call; the saved zoom and offsets follow it
    activity.binding.pdfView.post { if (!activity.isFinishing) activity.restoreReading() }
  }

  override fun onPageChanged(page: Int, pageCount: Int) {
    if (activity.isFinishing) return
    activity.binding.topBar.setPageInfo(page + 1, pageCount)
  }

  override fun onPageScrolled(page: Int, positionOffset: Float) {}

  override fun onPageError(page: Int, t: Throwable) {
    Log.e("ViewerListener", "onPageError: $page", t)
  }
}
