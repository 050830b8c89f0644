// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here): switches
// for background initialisation, both off.
package com.google.android.gms.internal.ads

object g8_2 {
  class Flag(private val value: Boolean) {
    fun p(): Any = value
  }

  @JvmField val a = Flag(false)
  @JvmField val b = Flag(false)
}
