package com.rendanex.pdfscanner.ui.guide

import com.rendanex.base.BaseActivity

import builders.OptionsBuilder

import components.ComponentRegistry

import events.EventBuilder

import app.reading.FailureHandler

import imaging.FrameImage

import options.SegmenterOptions

import records.EventRecord

import segmenter.SegmentationModel
import segmenter.SegmenterFactory
import segmenter.SegmenterImpl

import tasks.ExecutorHolder

import util.ErrorCode
import util.EventType
import util.LogDetails
import util.LoggerRegistry
import util.ModelType

import android.graphics.Bitmap

import com.google.android.gms.internal.measurement.J1_2
import com.rendanex.pdfscanner.databinding.ActivityGuideBinding

import app.ui.click.ClickDispatcher
import app.ui.click.GuidePagerAdapter
import app.ui.click.PageChangeRouter
import app.ui.click.TempSegmentCallback

import java.util.ArrayList
import java.util.WeakHashMap
import java.util.concurrent.Executor

/**
 * Guide screen: a pager of guide pages, a banner when ads allow it, and one image button.
 */
class GuideActivity : BaseActivity() {

    var adapter: GuidePagerAdapter? = null

    override fun isNotWelcome(): Boolean {
        return false
    }

    override fun initViews() {
        binding = ActivityGuideBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Runs subject segmentation on a blank 512x512 bitmap
        val bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.RGB_565)
        val optionsBuilder = OptionsBuilder(1)
        optionsBuilder.enabled = true
        val options = SegmenterOptions(optionsBuilder)
        val factory = ComponentRegistry.getInstance().get(SegmenterFactory::class.java) as SegmenterFactory
        val model = factory.modelCache.get(options) as SegmentationModel
        val executor = factory.executorSelector.executorProvider.get() as Executor
        val logger = LoggerRegistry.getLogger()
        val segmenter = SegmenterImpl(model, executor)
        val eventBuilder = EventBuilder(0)
        eventBuilder.modelType = ModelType.TYPE_THIN
        val detailsBuilder = J1_2(23, false)
        detailsBuilder.c = options.toLogDetails()
        detailsBuilder.b = ErrorCode.NO_ERROR
        eventBuilder.details = LogDetails(detailsBuilder)
        // The create event is logged with NO_ERROR before process is called, so it records that
        // the segmenter was set up, not that segmentation worked.
        logger.log(EventRecord(eventBuilder, 1), EventType.ON_DEVICE_SUBJECT_SEGMENTATION_CREATE, logger.timestamp())
        val resultCallback = TempSegmentCallback()
        val failureHandler = FailureHandler(1)
        val task = segmenter.process(FrameImage.fromBitmap(bitmap))
        // Nothing here waits for the task. The result goes to TempSegmentCallback on the shared
        // executor, and failures go to FailureHandler.
        task.addResultListener(ExecutorHolder.shared, resultCallback)
        task.addFailureListener(failureHandler)
        // adsProvider must be set by now, or the !! throws.
        if (adsProvider!!.bannerEnabled) {
            adsProvider!!.createBannerAd((binding as ActivityGuideBinding).bannerContainer)
        }
        val pagerAdapter = GuidePagerAdapter(this, 0)
        pagerAdapter.activity = this
        // WeakHashMap holds its keys weakly, so a cached entry can vanish once its key is no
        // longer strongly reachable.
        pagerAdapter.pageCache = WeakHashMap()
        // The field is set before the pager gets the adapter, so it is non-null from the first
        // page bind.
        adapter = pagerAdapter
        (binding as ActivityGuideBinding).pager.setAdapter(adapter)
        // Registers the page change callback on the pager
        ((binding as ActivityGuideBinding).pager.c.b as ArrayList<Any>).add(PageChangeRouter(0, this))
        (binding as ActivityGuideBinding).imageButton.setOnClickListener(ClickDispatcher(0, this))
    }
}
