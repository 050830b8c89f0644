/*
 * Re-applies ad state on a BaseActivity once a Boolean result arrives. Kind 0 enables ads
 * outright. Other kinds follow the consent info and also rebind the banners of the host's
 * BaseFragments.
 */
package com.rendanex.base

import android.view.View
import banner.AdBannerView
import state.AdsHolder

/** Refreshes the ads state of [host]; kind 1 also rebinds the banners of its fragments. */
class StateUpdater(val host: BaseActivity<*>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when(kind){
            0-> {
                // The Boolean is only cast; its value does not change what happens.
                value as Boolean
                host.adsProvider!!.setAdsEnabled(true)
                host.loadBanners()
                return Unit
            }else-> {
                val it = value as Boolean
                it.javaClass
                // Ads are enabled only when consentInfo.a() returns true.
                host.adsProvider!!.setAdsEnabled(host.consentManager!!.consentInfo.a())
                host.loadBanners()
                val fragments = host.supportFragmentManager.fragments
                for (fragment in fragments) {
                    if (fragment is BaseFragment<*, *>) {
                        for (id in fragment.getAdBannerIds()) {
                            // Fragments without a view, and ids with no matching view, are
                            // skipped.
                            val v = fragment.view?.findViewById<View>(id)
                            if (v != null) (v as AdBannerView).bind(
                                AdsHolder.current!!.bannerSettings
                            )
                        }
                    }
                }
                return Unit
            }
        }

    }
}
