// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), a hosted ad
// service: no ad ever fills. Requests end with onAdFailedToLoad (code 3, no fill) on the main thread.
package com.google.android.gms.ads

import android.os.Bundle

class AdRequest private constructor(val networkExtras: Map<Class<*>, Bundle>) {
  class Builder {
    private val extras = LinkedHashMap<Class<*>, Bundle>()

    fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle): Builder = apply { extras[adapterClass] = networkExtras }

    fun build(): AdRequest = AdRequest(extras)
  }
}
