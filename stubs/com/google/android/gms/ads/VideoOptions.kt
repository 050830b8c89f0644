// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), a hosted ad
// service: no ad ever fills. Requests end with onAdFailedToLoad (code 3, no fill) on the main thread.
package com.google.android.gms.ads

class VideoOptions private constructor(val startMuted: Boolean) {
  class Builder {
    private var muted = true

    fun setStartMuted(startMuted: Boolean): Builder = apply { muted = startMuted }

    fun build(): VideoOptions = VideoOptions(muted)
  }
}
