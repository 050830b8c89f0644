package app.dispatch

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.rendanex.base.AsyncCallback
import com.rendanex.base.BaseActivity
import com.rendanex.base.DispatchRunnable
import com.rendanex.pdfscanner.WelcomeActivity
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity
import app.filter.PerspectiveFragment
import app.texteditor.DrawFragment
import app.texteditor.TextEditorFragment
import app.viewer.BaseFileViewerActivity

/**
 * A deferred step, chosen by [kind]: 0 runs an [AsyncCallback] off the main thread and posts its
 * result (or error) back through [handler]; 2 ends the splash wait; 4 fits the laid-out draw view;
 * 5 hides the editor's photo once it has faded out; 6 focuses the text tool's input; 11, 12, 13
 * and 18 show the keyboard for the input that has the focus in the dialog [target]; 15 gives the
 * perspective preview its ratio; 17 saves the viewer's reading; 20 prints the viewed file.
 */
class DispatchTask(val kind: Int, val target: Any?) : Runnable {
  var handler: Handler? = null
  var activity: BaseActivity<*>? = null
  var id: String? = null

  constructor(kind: Int, callback: AsyncCallback?, handler: Handler, activity: BaseActivity<*>, id: String) :
    this(kind, callback) {
    this.handler = handler
    this.activity = activity
    this.id = id
  }

  override fun run() {
    when (kind) {
      0 -> {
        val callback = target as AsyncCallback? ?: return
        try {
          val result = callback.doInBackground(callback.param)
          handler?.post(DispatchRunnable(0, callback, result))
        } catch (e: Exception) {
          Log.e("DispatchTask", "task $id failed", e)
          handler?.post(DispatchRunnable(1, callback, e))
        }
        handler?.post { activity?.releaseTask(id) }
      }
      2 -> {
        val welcome = target as WelcomeActivity
        welcome.cancelTimeOut()
        welcome.gotoMain()
      }
      4 -> (target as DrawFragment).onDrawViewLaidOut()
      5 -> (target as ScreenshotEditorActivity).binding.imageView.visibility = View.INVISIBLE
      6 -> (target as TextEditorFragment).focusInput()
      15 -> (target as PerspectiveFragment).applyPreviewRatio()
      17 -> (target as BaseFileViewerActivity<*>).backupReadingTask()
      20 -> (target as BaseFileViewerActivity<*>).printFile()
      11, 12, 13, 18 -> {
        val focus = (target as Dialog).currentFocus ?: return
        showKeyboard(focus)
      }
      else -> Log.d("DispatchTask", "kind $kind")
    }
  }

  private fun showKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
  }
}
