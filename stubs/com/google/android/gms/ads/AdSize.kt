// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), a hosted ad
// service: no ad ever fills. Requests end with onAdFailedToLoad (code 3, no fill) on the main thread.
package com.google.android.gms.ads

/** A banner size in dp. */
class AdSize(private val widthDp: Int, private val heightDp: Int) {
  val width: Int get() = widthDp
  val height: Int get() = heightDp

  override fun equals(other: Any?): Boolean = other is AdSize && other.widthDp == widthDp && other.heightDp == heightDp

  override fun hashCode(): Int = widthDp * 31 + heightDp

  override fun toString(): String = "${widthDp}x$heightDp"

  companion object {
    @JvmField val BANNER = AdSize(320, 50)
    @JvmField val FULL_BANNER = AdSize(468, 60)
    @JvmField val LARGE_BANNER = AdSize(320, 100)
    @JvmField val LEADERBOARD = AdSize(728, 90)
    @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)
    @JvmField val INVALID = AdSize(0, 0)

    @JvmStatic
    fun getInlineAdaptiveBannerAdSize(width: Int, maxHeight: Int): AdSize = AdSize(width, maxHeight)
  }
}
