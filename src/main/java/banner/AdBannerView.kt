package banner

/** The banner view contract under the name StateUpdater uses. */
typealias AdBannerView = app.adview.AdBannerView
