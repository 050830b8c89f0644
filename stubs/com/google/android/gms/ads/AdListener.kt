// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), a hosted ad
// service: no ad ever fills. Requests end with onAdFailedToLoad (code 3, no fill) on the main thread.
package com.google.android.gms.ads

abstract class AdListener {
  open fun onAdClicked() {}
  open fun onAdClosed() {}
  open fun onAdFailedToLoad(error: LoadAdError) {}
  open fun onAdImpression() {}
  open fun onAdLoaded() {}
  open fun onAdOpened() {}
}
