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

/**
 * A deferred step, chosen by [kind]: 0 runs an [AsyncCallback] off the main thread and posts its
 * result (or error) back through [handler]; 2 ends the splash wait; 11, 12, 13 and 18 show the
 * keyboard for the input that has the focus in the dialog [target].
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
