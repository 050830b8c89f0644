/*
 * Connects a BaseActivity to two callbacks. When ads are ready, it requests consent with a
 * StateUpdater of kind 1. On each insets pass, it hands the bar insets to applyInsets.
 */
package com.rendanex.base

import ads.ReadyCallback
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class WindowInsetsHandler (val activity: BaseActivity<*>) : OnApplyWindowInsetsListener, ReadyCallback {
    override fun onReady() {
        activity.adsProvider!!.requestConsent(StateUpdater(activity, 1))
    }

    /**
     * Forwards the navigation bar insets and the status bar insets, then consumes the insets.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val top = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val bottom = insets.getInsets(WindowInsetsCompat.Type.statusBars())
       activity.applyInsets(top, bottom)
        // Returning CONSUMED stops the insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }
}
