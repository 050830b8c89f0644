package app.dispatch2

import android.util.Log
import app.viewer.BaseFileViewerActivity
import com.github.barteksc.pdfviewer.listener.OnErrorListener

/**
 * Kind 21: the PDF view could not open the document; the viewer ([target]) is told, which shows
 * the error. Without a viewer the error is only logged.
 */
class SessionErrorHandler(val kind: Int, val target: Any? = null) : OnErrorListener {
  override fun onError(t: Throwable) {
    Log.e("SessionErrorHandler", "load error ($kind)", t)
    val viewer = target as? BaseFileViewerActivity<*> ?: return
    if (!viewer.isFinishing) viewer.onLoadError(t as? Exception ?: Exception(t))
    // a wrong password: the viewer asks for it again
    if (t is com.shockwave.pdfium.PdfPasswordException) viewer.showPasswordDialog()
  }
}
