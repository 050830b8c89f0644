// Stand-in for the UMP consent manager (Google's User Messaging Platform, a sign-in/ads service
// not rebuilt here). Consent is "not required": the info is ready at once, ads may be requested,
// and no form is ever shown; callers are called back straight away.
package app.ads

import android.app.Activity
import ads.ReadyCallback

class ViewBinderHolder(val activity: Activity) {
  /** The consent state: ready, and ads may be requested. */
  class ConsentInfo {
    fun isReady(): Boolean = true

    /** canRequestAds */
    fun a(): Boolean = true
  }

  val consentInfo = ConsentInfo()

  /** Asks for consent where required; it never is, so [callback] hears at once. */
  fun gatherConsent(activity: Activity, callback: ReadyCallback) {
    callback.onReady()
  }

  /** Loads the consent form where one is needed; none is, so [callback] hears at once. */
  fun loadForm(activity: Activity, callback: ReadyCallback) {
    callback.onReady()
  }

  companion object {
    @JvmField
    var instance: ViewBinderHolder? = null

    @JvmField
    val lock = Any()
  }
}
