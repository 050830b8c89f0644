/*
 * A FrameLayout that shows one item supplied by OtherFactory and opens that item's store page when
 * clicked. The ovStyle attribute picks one of three layouts, together with a width-to-height ratio
 * that onMeasure enforces. fillItem loads the item's banner or icon from Firebase Storage with
 * Glide and remembers the package that openStore uses. A positive ovCornerRadius makes onLayout
 * clip the view to an outline built by CornerOutlineProvider.
 */
package com.rendanex.ad.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.firebase.storage.FirebaseStorage
import com.rendanex.pdfscanner.R
import com.rendanex.ad.other.OtherFactory
import com.rendanex.ad.other.OtherItem
import kotlin.math.roundToInt
import support.CornerOutlineProvider

class OtherView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Style used when ovStyle is absent, which gives the square layout.
         */
        const val defaultStyle = 0
    }

    val cornerRadius: Int
    val style :Int
    /**
     * Width-to-height ratio; 0 makes onMeasure use normal measuring.
     */
    var ratio: Float = 1f
    val attrLabel : String?
    private var currentPackage: String? = null

    init {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.OtherView)
        cornerRadius = styledAttributes.getDimensionPixelSize(R.styleable.OtherView_ovCornerRadius, 0)
        style = styledAttributes.getInt(R.styleable.OtherView_ovStyle, defaultStyle)
        attrLabel = styledAttributes.getString(R.styleable.OtherView_ovLabel)

        styledAttributes.recycle()

        // Style 1 is a wide layout with ratio 2.048 and a click handler. Style 2 is an image
        // layout with normal measuring and no click handler. Any other value is a clickable 1:1
        // square.
        when (style){
            1 -> {
                ratio = 2.048f
                LayoutInflater.from(context).inflate(R.layout.widget_other_more, this, true)
                // currentPackage is read at click time. While it is null, the click opens the
                // publisher search instead of an app page.
                setOnClickListener { v: View? ->
                    openStore(currentPackage)
                }
            }
            2 -> {
                ratio = 0f
                LayoutInflater.from(context).inflate(R.layout.widget_other_image, this, true)
            }
            else -> {
                ratio = 1f
                LayoutInflater.from(context).inflate(R.layout.widget_other_square, this, true)
                setOnClickListener { v: View? ->
                    openStore(currentPackage)
                }
            }
        }

    }

    /**
     * Makes the view visible. Style 1 and the default style store the package and load the banner
     * or the icon with a placeholder. Style 2 only becomes visible.
     */
    fun fillItem(item: OtherItem) {
        Log.d("OtherView", "fill: ")
        visibility = VISIBLE
        when (style) {
            1 -> {
                currentPackage = item.pkg
                val imageView = findViewById<AppCompatImageView>(R.id.appIcon)
                if (imageView != null) {
                    val requestBuilder: RequestBuilder<Drawable> = Glide.with(context)
                        .asDrawable()
                        .load(
                            FirebaseStorage.getInstance().getReferenceFromUrl(item.banner)
                        )
                    requestBuilder.placeholder(R.drawable.ic_ad_placeholder_banner).into(imageView)
                }
            }
            2 -> {
            }
            else -> {
                currentPackage = item.pkg
                val imageView = findViewById<AppCompatImageView>(R.id.appIcon)
                if (imageView != null) {
                    val requestBuilder: RequestBuilder<Drawable> = Glide.with(context)
                        .asDrawable()
                        .load(
                            FirebaseStorage.getInstance().getReferenceFromUrl(item.icon)
                        )
                    requestBuilder.placeholder(R.drawable.ic_ad_placeholder_icon).into(imageView)
                }
            }

        }
    }

    /**
     * Tries the market: URI first and, if no activity handles it, uses the web store URL.
     * FLAG_ACTIVITY_NEW_TASK lets this work from a non-activity context. The fallback call is
     * outside any try block.
     */
    fun openStore(pkg: String?) {
        if (pkg == null) {
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Publisher"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/search?q=pub:Example+Publisher")
                    )
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        } else {
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The view fills itself only if it is visible after inflation. With no suggestion it
        // becomes INVISIBLE, so its space is kept.
        if (visibility == VISIBLE) {
            val otherProvider = OtherFactory.instance()
            val item = otherProvider.suggestOther()
            if (item == null) {
                visibility = INVISIBLE
                return
            }
            fillItem(item)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The outline is rebuilt on each layout pass from the current bounds.
        if (cornerRadius > 0) {
            clipToOutline = true
            outlineProvider = CornerOutlineProvider(left, top, right, bottom, this)
        }
    }

    /**
     * Fits the largest ratio-shaped box inside the given sizes and forces it with EXACTLY. With
     * ratio 2.048, width 1024 and height 800, 1024 / 2.048 = 500 < 800, so the height becomes 500.
     * With height 400, the width becomes round(400 × 2.048) = 819.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio == 0f){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        var finalWidthResult = MeasureSpec.getSize(widthMeasureSpec)
        var finalHeightResult = MeasureSpec.getSize(heightMeasureSpec)
        if (finalWidthResult / ratio < finalHeightResult) {
            //Calculate the height and update
            finalHeightResult = (finalWidthResult / ratio).roundToInt()
        } else {
            // Will calculate the width and update
            finalWidthResult = (finalHeightResult * ratio).roundToInt()
        }

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(finalWidthResult, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(finalHeightResult, MeasureSpec.EXACTLY)
        )
    }
}
