package handlers

import android.util.Log

/**
 * Logs the outcome of a start-up step: kind 0 remote config activated, 1 remote config fetched
 * and activated, 2 the cross-promotion list fetched.
 */
class StickerPredicate(val kind: Int) : (Boolean) -> Unit {
  override fun invoke(result: Boolean) {
    val step = when (kind) {
      0 -> "activate"
      1 -> "fetchAndActivate"
      else -> "fetchOtherData"
    }
    Log.d("BaseApp", "$step: $result")
  }
}
