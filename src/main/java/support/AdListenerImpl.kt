package support

import ads.AdHost
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.rendanex.ad.view.Banner
import com.rendanex.ad.view.NativeBanner

/**
 * Load callbacks of an ad view. Kind 0: a Banner; kind 1: a NativeBanner (also its native-ad
 * listener). The load ends either way: loading is reset and the time stamped; a failed view
 * collapses, a loaded native ad is bound into the view.
 */
class AdListenerImpl(val host: AdHost, val kind: Int) : AdListener(), NativeAd.OnNativeAdLoadedListener {

  override fun onAdLoaded() {
    Log.d("AdListenerImpl", "onAdLoaded $kind")
    endLoad()
  }

  override fun onAdFailedToLoad(error: LoadAdError) {
    Log.d("AdListenerImpl", "onAdFailedToLoad $kind: ${error.message}")
    endLoad()
    host.setBannerActive(false)
  }

  override fun onNativeAdLoaded(nativeAd: NativeAd) {
    endLoad()
    val banner = host as NativeBanner
    banner.populateAdView(nativeAd, banner.nativeAdView)
  }

  private fun endLoad() {
    when (host) {
      is Banner -> {
        host.loading = false
        host.lastLoadTime = System.currentTimeMillis()
      }
      is NativeBanner -> {
        host.loading = false
        host.lastLoadTime = System.currentTimeMillis()
      }
    }
  }
}
