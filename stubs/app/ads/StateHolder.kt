// Stand-in for the app's ad manager over Google Mobile Ads and its remote placements (an ad
// service, not rebuilt here). Ads never fill: every request fails at once, so each "show the ad,
// then go on" call runs its action straight away; banners stay empty and no premium is granted.
package app.ads

import ads.AdStateListener
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.ViewGroup
import app.action.ActionCallback

class StateHolder(val context: Context, val config: Any?, val kind: Int) {
  var enabled = false
  var bannerEnabled = false
  var handler: Handler? = null
  var currentActivity: Activity? = null
  val callbacks: MutableList<Any?> = ArrayList()
  var timeoutScheduled = false
  val timeoutRunnable = Runnable { timeoutScheduled = false }

  /** Banner placement settings: the banner type (0 standard) and the ad unit of each controller. */
  class Settings {
    fun bannerType(): Int = 0
  }

  class Controller(val adUnitId: String, val owner: Owner)

  class Owner(val value: Any?)

  /** Colours of the native ad card: plain app colours, no remote values. */
  class NativeStyles {
    val buttonStyle = "default"
    val buttonTextColor = 0xFFFFFFFF.toInt()
    val buttonColor = 0xFF1E63D6.toInt()
    val loadingTextColor = 0xFF757575.toInt()
    val cornerRadius = 4f
    val backgroundColor = 0xFFFFFFFF.toInt()
    val strokeColor = 0
    val headlineColor = 0xFF212121.toInt()
    val badgeTextColor = 0xFFFFFFFF.toInt()
    val badgeColor = 0xFFFF6D00.toInt()
    val bodyColor = 0xFF616161.toInt()
    val accentColor = 0xFF1E63D6.toInt()
  }

  val settings = Settings()
  val bannerConfig = settings
  val bannerSettings = settings
  val bannerController = Controller("banner", Owner(this))
  val nativeController = Controller("native", Owner(this))
  val nativeStyles = NativeStyles()

  fun setAdsEnabled(value: Boolean) {
    enabled = value
  }

  /** The ads SDK starts; the callback gets true once it is ready. */
  fun initializeAds(callback: (Any?) -> Any?) {
    callback.invoke(true)
  }

  /** Consent is "not required" here, so ads may be requested. */
  fun requestConsent(callback: (Any?) -> Any?) {
    callback.invoke(true)
  }

  fun onAtvResume() {
    Log.d("BaseAdProvider", "onAtvResume")
  }

  /** Preloads the ad of [placement]: nothing fills, so the listener hears of the failure. */
  fun loadAd(placement: Int, listener: AdStateListener?) {
    Log.d("BaseAdProvider", "loadAd $placement: no fill")
    listener?.onAdFailed()
  }

  /** Shows the interstitial of [placement] if one is ready, then hands on; none ever is. */
  fun showAd(placement: Int, callback: Any?) {
    Log.d("BaseAdProvider", "showAd $placement: no ad")
    done(callback)
  }

  /** Shows an interstitial over [activity] if one is ready, then runs [callback]; none ever is. */
  fun showAd(activity: Activity, callback: Any?) {
    currentActivity = activity
    done(callback)
  }

  fun showAndRun(activity: Activity, action: () -> Unit) = showAd(activity, action)

  fun runWithAd(activity: Activity, action: Any?) = showAd(activity, action)

  fun observe(activity: Any?, callback: Any?) = done(callback)

  fun observeState(activity: Activity, callback: Any?) = showAd(activity, callback)

  fun handle(activity: Activity, callback: Any?) = showAd(activity, callback)

  fun execute(activity: Activity, callback: Any?) = showAd(activity, callback)

  fun launch(activity: Activity, callback: Any?) = showAd(activity, callback)

  fun show(owner: Any?, callback: Any?) = done(callback)

  /** A banner in [container]: none fills, so the container stays hidden. */
  fun createBannerAd(container: ViewGroup?) {
    container?.visibility = android.view.View.GONE
  }

  /** The action after the (absent) ad: whichever callback form the caller passed. */
  private fun done(callback: Any?) {
    when (callback) {
      is ActionCallback -> callback.finishScreen()
      is AdStateListener -> callback.onAdFailed()
      is Runnable -> callback.run()
      is Function0<*> -> callback.invoke()
      is Function1<*, *> -> (callback as (Any?) -> Any?).invoke(false)
    }
  }
}
