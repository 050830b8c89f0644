package ads

import app.adview.AdBannerView

/** A banner or native banner view. */
interface AdHost : AdBannerView
