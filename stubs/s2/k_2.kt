// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here): its logger, writing to Log.
package s2

import android.util.Log

object k_2 {
  @JvmStatic fun d(message: String) {
    Log.d("Ads", message)
  }

  @JvmStatic fun j(message: String, e: Throwable?) {
    Log.w("Ads", message, e)
  }

  @JvmStatic fun g(message: String, e: Throwable?) {
    Log.e("Ads", message, e)
  }
}
