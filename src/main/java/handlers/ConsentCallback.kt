package handlers

import ads.ReadyCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.rendanex.pdfscanner.WelcomeActivity

/**
 * The splash screen goes on after the consent step and after the guide screen returns: both lead
 * to [WelcomeActivity.startAnimation], which opens the guide until it is done.
 */
class ConsentCallback(val activity: WelcomeActivity) : ActivityResultCallback<ActivityResult>, ReadyCallback {
  override fun onActivityResult(result: ActivityResult) {
    WelcomeActivity.startAnimation(activity)
  }

  override fun onReady() {
    WelcomeActivity.startAnimation(activity)
  }
}
