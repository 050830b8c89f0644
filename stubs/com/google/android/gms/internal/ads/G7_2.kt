// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here): the SDK's flag
// registry. Flags are plain keys; every flag reads false through o2.r_2.
package com.google.android.gms.internal.ads

import android.content.Context

object G7_2 {
  @JvmField val gb = "gb"
  @JvmField val V3 = "V3"
  @JvmField val Ya = "Ya"

  /** Loads the flags for [context]; there are none to load. */
  @JvmStatic fun a(context: Context?) {}
}
