package app.adview

/** A screen that may show ads. */
interface AdScreen {
  fun canShowAds(): Boolean
}
