// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), a hosted ad
// service: no ad ever fills. Requests end with onAdFailedToLoad (code 3, no fill) on the main thread.
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.VideoOptions

class NativeAdOptions private constructor(val videoOptions: VideoOptions?) {
  class Builder {
    private var video: VideoOptions? = null

    fun setVideoOptions(videoOptions: VideoOptions): Builder = apply { video = videoOptions }

    fun build(): NativeAdOptions = NativeAdOptions(video)
  }
}
