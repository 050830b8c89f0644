// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), a hosted ad
// service: no ad ever fills. Requests end with onAdFailedToLoad (code 3, no fill) on the main thread.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/** Native ad loader: every load fails with no fill. */
class AdLoader private constructor(val context: Context, val adUnitId: String, private val listener: AdListener?) {
  val isLoading: Boolean get() = false

  fun loadAd(request: AdRequest) {
    Handler(Looper.getMainLooper()).post { listener?.onAdFailedToLoad(LoadAdError.noFill()) }
  }

  class Builder(private val context: Context, private val adUnitId: String) {
    private var listener: AdListener? = null

    fun forNativeAd(onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener): Builder = this

    fun withAdListener(listener: AdListener): Builder = apply { this.listener = listener }

    fun withNativeAdOptions(options: NativeAdOptions): Builder = this

    fun build(): AdLoader = AdLoader(context, adUnitId, listener)
  }
}
