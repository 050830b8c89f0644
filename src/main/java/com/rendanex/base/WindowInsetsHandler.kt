package com.rendanex.base

import Q.w_2
import Q.x0_2
import ads.ReadyCallback
import android.view.View

class WindowInsetsHandler (val activity: BaseActivity) : w_2, ReadyCallback {
    override fun onReady() {
        activity.adsProvider!!.requestConsent(StateUpdater(activity, 1))
    }

    /**
     * Forwards f(2) as top and f(1) as bottom, then returns x0_2.b instead of the incoming insets.
     */
    override fun g(
        view: View,
        insets: x0_2
    ): x0_2 {
        val x = insets.a
        val top = x.f(2)
        val bottom = x.f(1)
       activity.applyInsets(top, bottom)
        return x0_2.b
    }
}
