package com.rendanex.pdfscanner.ui.guide

import com.rendanex.base.BaseActivity

import app.reading.FailureHandler

import android.graphics.Bitmap

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentation
import com.google.mlkit.vision.segmentation.subject.SubjectSegmenterOptions
import com.rendanex.pdfscanner.databinding.ActivityGuideBinding

import app.ui.click.ClickDispatcher
import app.ui.click.GuidePagerAdapter
import app.ui.click.PageChangeRouter
import app.ui.click.TempSegmentCallback

import java.util.WeakHashMap

/**
 * Guide screen: a pager of guide pages, a banner when ads allow it, and one image button.
 */
class GuideActivity : BaseActivity<ActivityGuideBinding>() {

    var adapter: GuidePagerAdapter? = null

    override fun canShowAds(): Boolean {
        return false
    }

    override fun initViews() {
        binding = ActivityGuideBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Runs subject segmentation on a blank 512x512 bitmap
        val bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.RGB_565)
        val options = SubjectSegmenterOptions.Builder().enableForegroundConfidenceMask().build()
        val segmenter = SubjectSegmentation.getClient(options)
        val resultCallback = TempSegmentCallback()
        val failureHandler = FailureHandler(1)
        val task = segmenter.process(InputImage.fromBitmap(bitmap, 0))
        // Nothing here waits for the task. The result goes to TempSegmentCallback, and failures
        // go to FailureHandler.
        task.addOnSuccessListener(resultCallback)
        task.addOnFailureListener(failureHandler)
        task.addOnCompleteListener { segmenter.close() }
        // adsProvider must be set by now, or the !! throws.
        if (adsProvider!!.bannerEnabled) {
            adsProvider!!.createBannerAd((binding as ActivityGuideBinding).bannerView)
        }
        val pagerAdapter = GuidePagerAdapter(this, 0)
        pagerAdapter.source = this
        // WeakHashMap holds its keys weakly, so a cached entry can vanish once its key is no
        // longer strongly reachable.
        pagerAdapter.fragmentCache = WeakHashMap<Any, Any>()
        // The field is set before the pager gets the adapter, so it is non-null from the first
        // page bind.
        adapter = pagerAdapter
        (binding as ActivityGuideBinding).pager.setAdapter(adapter)
        // Registers the page change callback on the pager
        (binding as ActivityGuideBinding).pager.registerOnPageChangeCallback(PageChangeRouter(0, this))
        (binding as ActivityGuideBinding).imageButton.setOnClickListener(ClickDispatcher(0, this))
    }

    /** ClickDispatcher's name for [adapter]. */
    val guideAdapter: GuidePagerAdapter? get() = adapter

    /** ClickDispatcher's name for the ads manager that runs the step after the ad. */
    val navigator get() = adsProvider

    companion object {
        const val defaultIndex = 0
    }
}
