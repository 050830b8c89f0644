/*
 * A FrameLayout that hosts one banner AdView and loads it through the shared AdRegistry manager.
 * The ad size is fixed once in init, from the bannerType attribute or, when that attribute is
 * absent, from the manager's settings. That size sets both the minimum height reserved on the fill
 * container and the AdView built by each loadAd call. Loading starts from onFinishInflate, or from
 * setBannerActive when no load is running and the cache window has passed. AdRegistry.manager must
 * already be set before construction, because init and every entry point dereference it with !!.
 */
package com.rendanex.ad.view

import ads.AdHost
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.rendanex.pdfscanner.R
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.util.UUID
import kotlin.math.max
import kotlin.math.min
import manager.StateHolder
import registry.AdRegistry
import support.AdListenerImpl

class Banner(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), AdHost {

    companion object {
        /**
         * Reload window in milliseconds: setBannerActive(true) requests a new ad only when
         * lastLoadTime is 0 or more than 60 000 ms old.
         */
        private const val CACHE_LOAD_MILLIS = 60_000

        /**
         * Standard banner sizes in dp, used only by the adaptive-height estimate in the else
         * branch of init.
         */
        private const val MOBILE_BANNER_HEIGHT = 50
        private const val LARGE_BANNER_HEIGHT = 68

        private const val FULL_BANNER_WIDTH = 468
        private const val FULL_BANNER_HEIGHT = 60

        private const val MEDIUM_RECTANGLE_WIDTH = 632
        private const val MEDIUM_RECTANGLE_HEIGHT = 81

        private const val LEADERBOARD_WIDTH = 728
        private const val LEADERBOARD_HEIGHT = 90
    }

    /**
     * Set true by loadAd and false by destroy, so onFinishInflate and setBannerActive do not start
     * a second request while one is pending.
     */
    var loading = false

    /**
     * Zero means never stamped, so the first setBannerActive(true) always loads.
     */
    var lastLoadTime = 0L

    private var adView: AdView? = null
    /**
     * Chosen once in init and reused for every AdView and for the reserved minimum height.
     */
    private var adSize: AdSize = AdSize.BANNER

    private val adContainer: FrameLayout

    /**
     * The R.id.wall view; its minimum height reserves the ad's space before any ad arrives.
     */
    private val fillContainer: FrameLayout

    private val placeholderLabel: TextView
    /**
     * From the bannerTag attribute; it is copied onto each AdView's tag and, when non-empty, turns
     * the request into a collapsible one.
     */
    private val adUnitTag: String?

    init {
        // The layout editor has no registry manager, so an enabled placeholder StateHolder is
        // installed and the !! dereferences below succeed.
        if (isInEditMode) {
            val manager = StateHolder(context, null, 1)
            manager.enabled = true
            AdRegistry.manager = manager
        }

        val view = LayoutInflater.from(context).inflate(R.layout.widget_banner, this, true)
        fillContainer = view.findViewById(R.id.wall)
        adContainer = view.findViewById(R.id.ad_container)
        placeholderLabel = view.findViewById(R.id.ad_text)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Banner, 0, 0)
        val initialValue = AdRegistry.manager!!.settings.bannerType()
        val type = typedArray.getInt(R.styleable.Banner_bannerType, initialValue)
        adUnitTag = typedArray.getString(R.styleable.Banner_bannerTag)
        // Types 0 and 3 give LARGE_BANNER, 1 gives BANNER and 2 gives FULL_BANNER; any other value
        // gets a computed inline adaptive size.
        adSize = when (type) {
            0 -> AdSize.LARGE_BANNER
            1 -> AdSize.BANNER
            2 -> AdSize.FULL_BANNER
            3 -> AdSize.LARGE_BANNER
            else -> {
                val adWidthPixels = Resources.getSystem().displayMetrics.widthPixels
                // Width in dp is the physical screen width divided by density, e.g. 1080 px /
                // 2.625 = 411 dp.
                val adWidth: Int = (adWidthPixels / resources.displayMetrics.density).toInt()
                // Screen height in dp, or -1 when the display metrics are not available
                val screenHeight: Int = run {
                    val viewContext = getContext() ?: return@run -1
                    val screenResources = (viewContext.applicationContext ?: viewContext).resources
                        ?: return@run -1
                    val metrics = screenResources.displayMetrics ?: return@run -1
                    if (screenResources.configuration == null) {
                        return@run -1
                    }
                    Math.round(metrics.heightPixels / metrics.density)
                }
                val size = if (screenHeight == -1) {
                    AdSize.INVALID
                } else {
                    // Height cap is 15% of the screen height and never above 90 dp, e.g. an 800 dp
                    // screen gives 120, capped to 90.
                    val maxHeight = min(LEADERBOARD_HEIGHT, Math.round(screenHeight * 0.15f))
                    // Width-based height estimate. For 411 dp the last branch gives round(411 /
                    // 320 × 50) = 64; min(90, 64) = 64 and max(64, 50) = 64, so the request is 411
                    // × 64.
                    val calculatedMaxAdaptiveHeight = if (adWidth > 655) {
                        Math.round(adWidth / LEADERBOARD_WIDTH.toFloat() * LEADERBOARD_HEIGHT)
                    } else if (adWidth > MEDIUM_RECTANGLE_WIDTH) {
                        MEDIUM_RECTANGLE_HEIGHT
                    } else if (adWidth > 526) {
                        Math.round(adWidth / FULL_BANNER_WIDTH.toFloat() * FULL_BANNER_HEIGHT)
                    } else if (adWidth > 432) {
                        LARGE_BANNER_HEIGHT
                    } else {
                        Math.round(adWidth / 320f * MOBILE_BANNER_HEIGHT)
                    }

                    // Calculate the maximum adaptive ad height and use the smaller value between maxAdaptiveHeight and maxHeight.
                    val finalMaxAdaptiveHeight = min(maxHeight, calculatedMaxAdaptiveHeight)
                    // The 50 dp floor keeps the request from being shorter than a standard banner.
                    AdSize.getInlineAdaptiveBannerAdSize(adWidth, max(finalMaxAdaptiveHeight, MOBILE_BANNER_HEIGHT))
                }
                size
            }
        }

        typedArray.recycle()
    }

    /**
     * When enabling, reserves adSize.height dp in pixels (50 dp × 3.0 = 150 px) and loads if the
     * cache window has passed and no load is running. Disabling hides the label and container and
     * drops the reserved height. It does not destroy the current AdView.
     */
    override fun setBannerActive(enable: Boolean) {
        val wall = fillContainer
        val container = adContainer
        if (enable) {
            container.visibility = VISIBLE
            val density = context.resources.displayMetrics.density
            wall.minimumHeight = (adSize.height * density).toInt()
            requestLayout()
            if ((lastLoadTime == 0L || System.currentTimeMillis() - lastLoadTime > CACHE_LOAD_MILLIS) && !loading) {
                loadAd()
            }
        } else {
            placeholderLabel.visibility = GONE
            container.visibility = GONE
            wall.minimumHeight = 0
            requestLayout()
        }
    }

    /**
     * Each call detaches the previous AdView from its parent and builds a fresh one with the fixed
     * adSize and tag. The new view fills adContainer and the placeholder label is shown. A request
     * is sent only when the manager is enabled.
     */
    fun loadAd() {
        Log.d("Banner", "loadAd")
        adView?.apply {
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }
        }
        adView = AdView(context).also {
            it.setAdSize(adSize)
        }
        adContainer.removeAllViews()
        adView!!.tag = adUnitTag
        // -1, -1 is MATCH_PARENT in both directions.
        adContainer.addView(adView, FrameLayout.LayoutParams(-1, -1))
        adContainer.visibility = VISIBLE
        placeholderLabel.visibility = VISIBLE
        // Set before the enabled check, so it also becomes true when no request is sent.
        loading = true
        val manager = AdRegistry.manager!!
        val view = adView!!
        val listener = AdListenerImpl(this, 0)
        if (manager.enabled) {
            val controller = manager.bannerController
            val requestBuilder = AdRequest.Builder()
            val tag = view.tag
            // A non-empty tag requests a collapsible banner
            if (tag is String && tag.length > 0) {
                val extras = Bundle()
                extras.putString("collapsible", tag)
                // A new random id is generated for each collapsible request.
                extras.putString("collapsible_request_id", UUID.randomUUID().toString())
                requestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
            view.setAdUnitId(controller.adUnitId)
            view.setAdListener(listener)
            view.loadAd(requestBuilder.build())
        }
    }

    private var destroyed = false

    /**
     * Marks the banner destroyed, clears loading and destroys the current AdView, if there is one.
     */
    override fun destroy() {
        destroyed = true
        loading = false
        adView?.destroy()
    }


    /**
     * After inflation, reserves the ad height and starts the first load, but only when the manager
     * is enabled and nothing is loading.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (AdRegistry.manager!!.enabled) {
            val container = fillContainer
            val density = context.resources.displayMetrics.density
            container.minimumHeight = (adSize.height * density).toInt()
            if (!loading) {
                loadAd()
            }
        }
    }
}
