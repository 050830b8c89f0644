// Stand-in for the native banner loader of the Google Mobile Ads SDK: no ad ever fills here, so a
// banner handed to it is switched off.
package app.ads

import com.rendanex.ad.view.NativeBanner

class AdManager {

    fun loadBanner(banner: NativeBanner) {
        banner.setBannerActive(false)
    }

    companion object {
        @JvmStatic
        var bannerLoader: AdManager? = AdManager()
    }
}
