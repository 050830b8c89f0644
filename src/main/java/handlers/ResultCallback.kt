package handlers

import app.action.ActionCallback
import com.rendanex.pdfscanner.WelcomeActivity

/** Once the splash ad of [placement] is over (or none came), the wait ends and home follows. */
class ResultCallback(val activity: WelcomeActivity, val placement: Int) : ActionCallback {
  override fun finishScreen() {
    activity.cancelTimeOut()
    activity.observeAds()
  }
}
