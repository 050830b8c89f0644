/*
 * A FrameLayout that inflates a native-ad template, optionally restyles it from the registry's
 * nativeStyles, and loads a native ad with an AdLoader. The NativeAd styleable is read by raw
 * index in init. The view's declared layout_height is remembered, so setBannerActive can collapse
 * the view to 0 and later restore that height. Loading starts in onFinishInflate when
 * loadOnInflate is set, or in setBannerActive once the 60 s window has passed. One AdListenerImpl
 * serves as both the native-ad callback and the ad listener. populateAdView binds a NativeAd's
 * assets into the template views. After destroy, loadAd returns early.
 */
package com.rendanex.ad.view

import ads.AdHost
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.rendanex.pdfscanner.R
import manager.StateHolder
import registry.AdRegistry
import support.AdListenerImpl

open class NativeBanner(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), AdHost {

    /**
     * Set true in loadAd; it stops setBannerActive and onFinishInflate from starting overlapping
     * requests.
     */
    var loading = false
    /**
     * Checked first in loadAd, so no request starts after destroy.
     */
    private var destroyed: Boolean = false

    /**
     * Selects CENTER_CROP instead of FIT_CENTER for the media view in populateAdView.
     */
    private val useCenterCrop: Boolean

    private val accentView: View?
    val nativeAdView: NativeAdView
    private val loadingLabel: AppCompatTextView
    private val mediaView: MediaView?
    private val headlineView: TextView
    private val bodyView: TextView?
    private val callToActionView: Button?
    private val iconView: ImageView?
    private val ratingBar: RatingBar?
    private val advertiserView: TextView?

    private val layoutHeight: Int
    /**
     * Zero or negative means never loaded, which forces a load on the next setBannerActive(true).
     */
    var lastLoadTime: Long = 0
    private var loadOnInflate = true

    init {
        // The editor has no registry manager, so an enabled placeholder is installed and the !!
        // dereferences succeed.
        if (isInEditMode) {
            val manager = StateHolder(context, null, 1)
            manager.enabled = true
            AdRegistry.manager = manager
        }
        // Read by index: 0 is load-on-inflate (default true), 1 is centre crop, 2 is the template
        // layout (default widget_native_small) and 4 turns styling on (default true).
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NativeAd)
        useCenterCrop = typedArray.getBoolean(1, false)
        val index: Int = typedArray.getResourceId(2, R.layout.widget_native_small)
        loadOnInflate = typedArray.getBoolean(0, true)
        val stylesEnable = typedArray.getBoolean(4, true)
        // The raw attribute is "-1" or "-2" for match_parent or wrap_content. Any other value is
        // read as a pixel dimension, e.g. 120dp at density 2 gives 240 px; a missing value falls
        // back to WRAP_CONTENT.
        val attr = attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height")
        this.layoutHeight = if (attr == "-1") {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else if (attr == "-2") {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.layout_height))
            val attrHeight = array.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            array.recycle()
            attrHeight
        }
        typedArray.recycle()

        // inflate
        val view = LayoutInflater.from(context).inflate(index, this, true)
        accentView = view.findViewById(R.id.ad_accent_view)
        val adCard: CardView? = view.findViewById(R.id.ad_card_view)
        val attributionView: TextView? = view.findViewById(R.id.ad_attribution)

        nativeAdView = view.findViewById(R.id.ad_unified_native_ad_view)
        loadingLabel = view.findViewById(R.id.ad_text)
        mediaView = view.findViewById(R.id.ad_media)
        headlineView = view.findViewById(R.id.ad_headline)
        bodyView = view.findViewById(R.id.ad_body)
        this.callToActionView = view.findViewById(R.id.ad_call_to_action)
        iconView = view.findViewById(R.id.ad_app_icon)
        ratingBar = view.findViewById(R.id.ad_stars)
        advertiserView = view.findViewById(R.id.ad_advertiser)
        // Hidden until loadAd makes it INVISIBLE and populateAdView makes it VISIBLE.
        nativeAdView.visibility = GONE
        destroyed = false
        if (stylesEnable) {
            val nativeStyles = AdRegistry.manager!!.nativeStyles

            this.callToActionView?.let {
                // The button background is picked by style name, and unknown names use the default
                // drawable.
                val background = when (nativeStyles.buttonStyle) {
                    "gradient" -> 2131230853
                    "gradient_round" -> 2131230854
                    "circle" -> 2131230851
                    "circle_fill" -> 2131230852
                    else -> 2131230850
                }
                it.setBackgroundResource(background)
                it.setTextColor(nativeStyles.buttonTextColor)
                it.backgroundTintList = ColorStateList.valueOf(nativeStyles.buttonColor)
            }

            this.loadingLabel.setTextColor(nativeStyles.loadingTextColor)

            if (adCard != null) {
                // Card elevation and compat padding are turned off, so the GradientDrawable
                // background defines the card's look.
                adCard.elevation = 0f
                // card_elevation serves as a unit: radius = cornerRadius × unit and stroke = 2 ×
                // unit px. For example, cornerRadius 4 with a 2 px unit gives an 8 px radius and a
                // 4 px stroke.
                val elevation = adCard.context.resources.getDimension(R.dimen.card_elevation)
                adCard.radius = (nativeStyles.cornerRadius * elevation)
                adCard.setClipToPadding(false)
                adCard.setUseCompatPadding(false)
                adCard.background = GradientDrawable().also {
                    it.cornerRadius = (nativeStyles.cornerRadius * elevation)
                    it.setColor(nativeStyles.backgroundColor)
                    // A stroke is drawn only for a non-transparent stroke colour.
                    if (nativeStyles.strokeColor != Color.TRANSPARENT) {
                        it.setStroke((elevation * 2).toInt(), nativeStyles.strokeColor)
                    }
                }
            }

            this.headlineView.setTextColor(nativeStyles.headlineColor)

            attributionView?.also {
                it.setTextColor(nativeStyles.badgeTextColor)
                it.backgroundTintList = ColorStateList.valueOf(nativeStyles.badgeColor)
            }

            this.bodyView?.setTextColor(nativeStyles.bodyColor)

            accentView?.backgroundTintList = ColorStateList.valueOf(nativeStyles.accentColor)
        }
    }

    /**
     * Loads when stale and idle, then sets the height to the remembered layoutHeight or to 0. It
     * needs layoutParams to be set already, so the view must already sit in a parent's layout.
     */
    final override fun setBannerActive(enable: Boolean) {
        Log.d("NativeBanner", "enable $enable")
        if (enable) {
            if ((lastLoadTime <= 0 || System.currentTimeMillis() - lastLoadTime > 60000) && !loading) {
                loadAd()
            }
            val params = layoutParams
            params.height = this.layoutHeight
            layoutParams = params
        } else {
            val params = layoutParams
            params.height = 0
            layoutParams = params
        }
        requestLayout()
    }

    /**
     * Returns early if destroyed or if the manager is disabled. Otherwise it shows the loading
     * label and builds an AdLoader with default video options.
     */
    fun loadAd() {
        if (destroyed){
            Log.d("NativeBanner", "loadAd ignore destroyed")
            return
        }
        Log.d("NativeBanner", "loadAd")
        if (!AdRegistry.manager!!.enabled) {
            return
        }
        loadingLabel.visibility = VISIBLE
        // INVISIBLE rather than GONE keeps the template's space while the label shows.
        nativeAdView.visibility = INVISIBLE
        // AdListenerImpl resets loading when the load ends.
        loading = true
        val manager = AdRegistry.manager!!
        val listener = AdListenerImpl(this, 1)
        if (manager.enabled) {
            val controller = manager.nativeController
            Log.d("NativeController", "loadNative id= " + controller.adUnitId)
            // The loader's context comes from the controller's owner, cast to StateHolder; the
            // cast throws if the owner holds another type.
            val builder = AdLoader.Builder((controller.owner.value as StateHolder).context, controller.adUnitId)
            builder.forNativeAd(listener)
            builder.withAdListener(listener)
            // Native ad options with default video options
            val videoOptions = VideoOptions.Builder().build()
            builder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
            val loader = builder.build()
            loader.loadAd(AdRequest.Builder().build())
        }
    }


    /**
     * Registers each asset view on the nativeAdView field and fills the views from ib. It then
     * hands ib to the view parameter with setNativeAd.
     */
    fun populateAdView(ib: NativeAd, view: NativeAdView) {
        Log.d("NativeBanner", "populateUnifiedNativeAdView")
        nativeAdView.visibility = VISIBLE
        loadingLabel.visibility = INVISIBLE
        nativeAdView.headlineView = headlineView
        nativeAdView.bodyView = bodyView
        nativeAdView.starRatingView = ratingBar
        nativeAdView.mediaView = mediaView
        nativeAdView.iconView = iconView
        nativeAdView.advertiserView = advertiserView
        nativeAdView.callToActionView = callToActionView
        mediaView?.setImageScaleType(if (useCenterCrop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER)
        val headline = ib.headline
        headlineView.text = headline
        val mediaContent = ib.mediaContent
        if (mediaContent != null && mediaView != null) {
            mediaView.setMediaContent(mediaContent)
        }

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        val body = ib.body
        // A missing body hides the body view but keeps its space.
        if (body == null) {
            bodyView?.visibility = INVISIBLE
        } else {
            bodyView?.text = body
            bodyView?.visibility = VISIBLE
        }

        val callToAction = ib.callToAction
        // A null call to action leaves the button as it was, and an empty one hides it.
        if (callToAction != null) {
            if (callToAction.isEmpty()) {
                callToActionView?.visibility = INVISIBLE
            } else {
                callToActionView?.text = ib.callToAction
                callToActionView?.visibility = VISIBLE
            }
        }

        val icon = ib.icon
        if (icon == null) {
            iconView?.visibility = INVISIBLE
        } else {
            iconView?.setImageDrawable(icon.drawable as Drawable?)
            iconView?.visibility = VISIBLE
        }

        var starRating: Double? = null
        val rating = ib.starRating
        // A rating of -1.0 is treated like a missing rating.
        if (rating != null && rating != -1.0) {
            starRating = rating
        }

        if (starRating == null) {
            // GONE, unlike the other assets, so a missing rating frees its space.
            ratingBar?.visibility = GONE
        } else {
            // The bar receives the ad's rating value.
            ratingBar?.rating = starRating.toFloat()
            ratingBar?.visibility = VISIBLE
        }
        // Disabled so the user cannot change the displayed rating.
        ratingBar?.isEnabled = false
        var advertiser: String? = null
        advertiser = ib.advertiser
        // A null or empty advertiser hides the advertiser view.
        if (advertiser == null || advertiser.isEmpty()) {
            advertiserView?.visibility = INVISIBLE
        } else {
            advertiserView?.text = advertiser
            advertiserView?.visibility = VISIBLE
        }
        // This method tells the Google Mobile Ads SDK that you have finished populating your native ad view with this native ad.
        view.setNativeAd(ib)
    }

    /**
     * Sets destroyed, so later loadAd calls do nothing, clears loading and destroys the
     * NativeAdView.
     */
    final override fun destroy() {
        destroyed = true
        loading = false
        nativeAdView.destroy()
    }

    /**
     * Starts the first load only when the manager is enabled, loadOnInflate is set and nothing is
     * loading.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()
        Log.d("NativeBanner", "onFinishInflate")
        if (AdRegistry.manager!!.enabled) {
            if (loadOnInflate && !loading) {
                loadAd()
            }
        }
    }
}
