package app.adview

/** A view that shows a banner ad: Banner and NativeBanner. */
interface AdBannerView {
  fun loadAd(config: Any?) {
    setBannerActive(true)
  }

  fun bind(settings: Any?) = loadAd(settings)

  fun setBannerActive(active: Boolean)

  fun showAd(show: Boolean) = setBannerActive(show)

  fun destroy()
}
