package handlers

import android.util.Log
import com.rendanex.pdfscanner.WelcomeActivity

/** Told when the splash screen's remote config activation has finished. */
class ConsentStateCallback(val activity: WelcomeActivity, val kind: Int) : (Boolean) -> Unit {
  override fun invoke(result: Boolean) {
    Log.d("WelcomeActivity", "remote config activated: $result")
  }
}
