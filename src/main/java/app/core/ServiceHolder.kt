/*
 * A single class plays many unrelated roles, chosen by the integer kind fixed at construction. The
 * three untyped slots first, second and third hold that role's state, and most methods cast them
 * to the types their role expects, so a method called on an instance built for another role fails
 * its casts. Some roles form small pipelines: kind 11 keeps a scale, offset and rectangle that
 * setViewMapping writes and mapPoint, invertPoint and transformPerspective read; kind 13
 * accumulates a WorkSpec and tags that buildWorkRequest snapshots before giving the builder a new
 * id; kind 27 wraps a Room work database for SystemIdInfo lookup, insert and delete; kind 29 walks
 * an emoji trie in segmentText and caches glyph checks through hasGlyphFor. The companion object
 * holds helpers for preferences, settings URLs, editable text and SVG trees that use no instance
 * state.
 */
package app.core

import android.animation.ValueAnimator
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.opengl.EGL14
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.work.OverwritingInputMerger
import androidx.work.impl.WorkDatabase_Impl
import com.rendanex.pdfscanner.model.ContentWrapper
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.model.ReadHistory
import com.rendanex.pdfscanner.ui.scan.ScannerResultActivity
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import com.wxiwei.office.fc.dom4j.Element
import com.wxiwei.office.fc.dom4j.io.SAXReader
import com.wxiwei.office.fc.hwpf.HWPFDocument
import com.wxiwei.office.fc.openxml4j.opc.ZipPackage
import java.io.File
import java.io.FileInputStream
import java.net.MalformedURLException
import java.net.URL
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Scanner
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import animation.AnimatorCancelListener
import animation.PendingAction
import appset.AppSetClient
import caching.BoundedCache
import callbacks.CompletionCallback
import com.google.android.gms.internal.ads.kd
import com.google.android.gms.internal.measurement.J1_2
import components.ComponentRegistry
import components.TaggedComponent
import coroutine.BlockingContext
import androidx.room.util.getColumnIndexOrThrow
import di.ApplicationModule
import egl.EglConstants
import egl.EglContextHolder
import egl.EglDisplayHolder
import emoji.EmojiCallback
import emoji.EmojiMetadata
import emoji.EmojiNode
import emoji.EmojiSpan
import emoji.GlyphChecker
import exclusions.ExclusionCallback
import app.view.QuadFrame
import gestures.MatrixListener
import gestures.PanListener
import com.google.android.gms.tasks.OnFailureListener
import images.ImageData
import inject.ObjectProvider
import jobs.TaggedJob
import json.JsonConverter
import labeler.ImageLabelerClient
import labeler.LabelerModel
import labeler.LabelerRegistry
import labeling.LabelerOptions
import listeners.SuccessListener
import matching.EmojiMatcher
import metrics.MetricsState
import modules.ModuleProvider
import pool.ObjectPool
import pooling.ObjectFactory
import pooling.Poolable
import pooling.Resetter
import priority.DeliveryPriority
import providers.SchedulerProvider
import provision.CachedFactory
import provision.Checks
import provision.ConfigSource
import provision.ExecutorHolder
import provision.InstanceFactory
import provision.RequestFactory
import provision.StateHandler
import provision.StateLoader
import provision.StateStore
import room.DatabaseBase
import room.QueryHolder
import room.ReusableStatement
import runnables.TaggedRunnable
import schedulers.EventScheduler
import screens.ScanHost
import sessions.SessionOptions
import settings.AppInfo
import spans.SpanFactory
import state.StateEntry
import svg.SvgBox
import svg.SvgDocumentRoot
import svg.SvgElement
import svg.SvgGroup
import svg.SvgNode
import task.PendingResult
import task.ResultExecutors
import task.ResultSource
import text.LinkedValue
import transport.TransportContext
import transport.TransportRuntime
import uploading.EventUploader
import uploading.StartupWorkInitializer
import util.FileTexts
import util.TextSearch
import work.Constraints
import work.ContentUriTriggers
import work.Data
import work.WorkRequest
import workdb.DeleteSystemIdStatement
import workdb.SystemIdInfo
import workdb.SystemIdInsertAdapter
import workdb.WorkSpec

/**
 * Holds up to three values whose meaning depends on [kind]; each constructor sets up one role.
 */
class ServiceHolder : CompletionCallback, AppSetClient, ObjectProvider, InstanceFactory, Runnable {

    /** Selects which of the roles below this instance plays. */
    @JvmField
    val kind: Int

    /**
     * First role slot; for example the Context for kind 0, the scale PointF for kind 11, the work
     * id UUID for kind 13 and the database for kind 27.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second role slot; for example the scheduled executor for kind 0, the offset PointF for kind
     * 11, the WorkSpec for kind 13 and the sentinel head of the value list for kind 15.
     */
    @JvmField
    var second: Any? = null

    /**
     * Third role slot; for example the single-thread executor for kind 0, the mapped RectF for
     * kind 11, the tag set for kind 13 and the glyph checker for kind 29.
     */
    @JvmField
    var third: Any? = null

    /**
     * Generic constructor that fills all three slots directly; note the argument order is third,
     * first, second, unlike the five-argument constructor below.
     */
    constructor(kind: Int, third: Any?, first: Any?, second: Any?) {
        this.kind = kind
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * Sets only the kind and leaves all three slots null; the Boolean only tells this overload
     * apart from the single-Int constructor, which fills slots per kind.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    /**
     * Same as the four-argument constructor but with the slots in natural order;
     * createLoaderHolder uses it with kind 26 to bundle a config source, a client and a state
     * store.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int, marker: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 0: after the slots are filled, the scheduled executor runs a TaggedRunnable bound to
     * this instance at once and then every 86400 seconds, i.e. once a day. The separate
     * single-thread executor in third is where initializeAsync runs its jobs, so those jobs never
     * share a thread with the daily task.
     */
    constructor(context: Context) {
        kind = 0
        val service = Executors.newSingleThreadScheduledExecutor()
        second = service
        third = Executors.newSingleThreadExecutor()
        first = context
        service.scheduleAtFixedRate(TaggedRunnable(9, this), 0L, 86400L, TimeUnit.SECONDS)
    }

    /**
     * Kind 16: the two arrays keep the last x of both pointers and the last y of both pointers
     * between onPinchGesture calls, so each move can be turned into a delta.
     */
    constructor(panListener: PanListener) {
        kind = 16
        first = panListener
        second = FloatArray(2)
        third = FloatArray(2)
    }

    /**
     * Kind 17: keeps the caller's matrix and optional listener, plus a fresh Matrix in third as
     * working storage.
     */
    constructor(matrix: Matrix, matrixListener: MatrixListener?) {
        kind = 17
        first = matrix
        second = matrixListener
        third = Matrix()
    }

    constructor(measurement: J1_2?) {
        kind = 9
        first = measurement
        third = MetricsState()
    }

    /**
     * Kind 27: the insert adapter and delete statement are built on the same database, which
     * insertSystemIdInfo, deleteByWorkSpecId and findSystemIdInfo then use inside its
     * transactions.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 27
        first = database
        second = SystemIdInsertAdapter(database, 2)
        third = DeleteSystemIdStatement(database, 0)
    }

    /**
     * Kind 21: the labeler client takes its model from the registry's cache keyed by default
     * options and its executor from the registry; scanBitmap later sends each result to the
     * success and failure listeners stored here.
     */
    constructor(host: ScanHost?, onSuccess: SuccessListener?, onFailure: OnFailureListener?) {
        kind = 21
        first = onSuccess
        second = onFailure
        val options = LabelerOptions()
        val registry = ComponentRegistry.getInstance().get(LabelerRegistry::class.java) as LabelerRegistry
        third = ImageLabelerClient(
            registry.modelCache.get(options) as LabelerModel,
            registry.executorSource.provider.get() as Executor,
            SessionOptions.of(options.executor()),
            options
        )
    }

    /**
     * Fills the slots according to the given kind; any kind without its own branch gets the
     * animation-listener layout.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                first = null
                // Kind 6: a cache bounded to 5 entries in second, with a plain map beside it in
                // third.
                second = BoundedCache(5)
                third = HashMap<Any?, Any?>()
            }
            11 -> {
                // Kind 11: the points are created first because setViewMapping reads them from the
                // slots; with width and height of -1 it resets to the identity mapping, scale 1
                // and offset 0, with an empty rectangle.
                val rect = RectF()
                first = PointF(1.0f, 1.0f)
                second = PointF(0.0f, 0.0f)
                third = RectF()
                setViewMapping(-1, -1, rect)
            }
            14 -> {
                // Kind 14: both slots refer to the same shared, immutable empty list.
                first = Collections.EMPTY_LIST
                second = first
            }
            else -> {
                // Default layout: first collects StateEntry records in addAnimationListener, and
                // third is one cancel listener tied to this instance that is attached to every
                // animator passed there.
                first = ArrayList<Any?>()
                second = null
                third = AnimatorCancelListener(0, this)
            }
        }
    }

    /**
     * Kind 3: third holds the host name that buildSettingsUrl uses as the URL authority, and first
     * holds the AppInfo whose id and versions fill the path and query.
     */
    constructor(appInfo: AppInfo?, blockingContext: BlockingContext?) {
        kind = 3
        first = appInfo
        second = blockingContext
        third = "firebase-settings.crashlytics.com"
    }

    /**
     * Kind 13: a fresh random UUID becomes both the builder id and the WorkSpec id string, the
     * worker class name is also the first tag, and the input merger is set to
     * OverwritingInputMerger, so later inputs replace earlier values under the same key.
     */
    constructor(workerClass: Class<*>) {
        kind = 13
        third = HashSet<String>()
        first = UUID.randomUUID()
        second = WorkSpec((first as UUID).toString(), workerClass.name)
        val name = workerClass.name
        (third as HashSet<String>).add(name)
        (second as WorkSpec).inputMergerClassName = OverwritingInputMerger::class.java.name
    }

    /**
     * Kind 29: second must hold the repository before the loop, because segmentText reads its trie
     * root from it. Each exclusion is an IntArray of code points turned into a String and
     * segmented with maxCount 1 and processAll true, so the callback sees at most the first match,
     * whether or not the font draws it.
     */
    constructor(repository: kd, spanFactory: SpanFactory?, glyphChecker: GlyphChecker?, exclusions: Set<*>) {
        kind = 29
        first = spanFactory
        second = repository
        third = glyphChecker
        if (!exclusions.isEmpty()) {
            for (element in exclusions) {
                val codePoints = element as IntArray
                val text = String(codePoints, 0, codePoints.size)
                val callback = ExclusionCallback(text)
                segmentText(text, 0, text.length, 1, true, callback)
            }
        }
    }

    /**
     * Kind 15: second and third start as the same sentinel node, so the value list is empty and
     * toString prints only the class name and braces.
     */
    constructor(className: String?) {
        kind = 15
        second = LinkedValue(13, false)
        third = second
        first = className
    }

    /**
     * Sizes the SVG root from its height and width attributes. Returns the box with four -1 values
     * when the height is missing, zero or has unit 9, 2 or 3, and the same when a given width
     * fails those checks. Without a width, the width comes from the viewBox aspect ratio: viewBox
     * 200 by 100 and height 50 give 200 * 50 / 100 = 100, and with no viewBox the width equals the
     * height.
     */
    fun computeViewBox(): SvgBox {
        val root = first as SvgDocumentRoot
        val height = root.height
        val width = root.width
        if (height != null && height.value != 0.0f) {
            val unit = height.unit
            if (unit != 9 && unit != 2 && unit != 3) {
                val resolvedHeight = height.floatValue()
                val resolvedWidth: Float
                if (width != null) {
                    if (width.value == 0.0f || width.unit == 9 || width.unit == 2 || width.unit == 3) {
                        return SvgBox(-1.0f, -1.0f, -1.0f, -1.0f)
                    }
                    resolvedWidth = width.floatValue()
                } else {
                    val viewBox = (first as SvgDocumentRoot).viewBox
                    resolvedWidth = if (viewBox != null) viewBox.width * resolvedHeight / viewBox.height else resolvedHeight
                }
                // The origin is 0,0; the resolved height is passed as the third argument and the
                // resolved width as the fourth.
                return SvgBox(0.0f, 0.0f, resolvedHeight, resolvedWidth)
            }
        }
        return SvgBox(-1.0f, -1.0f, -1.0f, -1.0f)
    }

    /**
     * Throws when first holds no document; otherwise the width of computeViewBox, which is -1 when
     * the size can't be resolved.
     */
    fun getSvgWidth(): Float {
        if (first as SvgDocumentRoot? == null) {
            throw IllegalArgumentException("SVG document is empty")
        }
        return computeViewBox().width
    }

    /**
     * Same check as getSvgWidth, but returns the box height.
     */
    fun getSvgHeight(): Float {
        if (first as SvgDocumentRoot? == null) {
            throw IllegalArgumentException("SVG document is empty")
        }
        return computeViewBox().height
    }

    /**
     * With positive image dimensions the offset becomes the rectangle's top-left corner and the
     * scale its size divided by the image size: rectangle 10,20 to 310,220 over a 600 by 400 image
     * gives offset 10,20 and scale 0.5,0.5. Any non-positive dimension resets to offset 0, scale 1
     * and an empty rectangle.
     */
    fun setViewMapping(width: Int, height: Int, viewRect: RectF) {
        val i4 = this.third as RectF
        val b1 = this.first as PointF
        val c1 = this.second as PointF
        if (width > 0 && height > 0) {
            c1.set(viewRect.left, viewRect.top)
            b1.set(viewRect.width() / width, viewRect.height() / height)
            i4.set(viewRect)
            return
        }
        c1.set(0.0f, 0.0f)
        b1.set(1.0f, 1.0f)
        i4.set(RectF())
    }

    fun updateViewRect(width: Int, height: Int, viewRect: RectF) = setViewMapping(width, height, viewRect)

    /**
     * Stores the backend name in first, where build() looks for it; null is rejected here instead
     * of being reported later as a missing property.
     */
    fun setLang(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        first = backendName
    }

    /**
     * Builds kind 22's product: a config from the first factory, a client from the nested holder
     * in second, and a store from the third factory, packed into a kind 26 holder.
     */
    fun createLoaderHolder(): ServiceHolder {
        val config = (first as CachedFactory).create() as ConfigSource
        val client = (second as ServiceHolder).createClient()
        val store = (third as CachedFactory).create() as StateStore
        return ServiceHolder(config, client, store, 26, false)
    }

    /**
     * Builds kind 23's product from the module's Application, a fresh store and request factory,
     * and the shared background executor, which must not be null.
     */
    fun createClient(): kd {
        val application = (first as ApplicationModule).application as Application
        val store = (second as CachedFactory).create() as StateStore
        val requests = (third as CachedFactory).create() as RequestFactory
        val executor = ExecutorHolder.BACKGROUND
        Checks.requireNonNull(executor)
        return kd(4, application, store, requests, executor)
    }

    /**
     * Dispatches on kind: 22 and 23 use the builders above, and any other kind builds a
     * StateLoader from a store and the module config.
     */
    override fun create(): Any {
        when (kind) {
            22 -> return createLoaderHolder()
            23 -> return createClient()
            else -> {
                val store = (first as CachedFactory).create() as StateStore
                val config = (second as ModuleProvider).provideConfig()
                val handler = (third as CachedFactory).create() as StateHandler
                return StateLoader(store, config)
            }
        }
    }

    /**
     * Runs a TaggedJob on the single-thread executor from the kind 0 constructor and returns the
     * result of the ResultSource that the job receives, so the caller can wait on work that
     * finishes off the calling thread.
     */
    override fun initializeAsync(): PendingResult {
        val source = ResultSource()
        val job = TaggedJob(12, this, source)
        (third as ExecutorService).execute(job)
        return source.result
    }

    /**
     * Takes an instance from the pool and creates one through the factory only when the pool
     * returns null; level 2 is Log.VERBOSE, so the creation message appears only when verbose
     * logging is on for that tag.
     */
    fun acquirePooled(): Any? {
        var result = (third as ObjectPool).acquire()
        if (result == null) {
            result = (first as ObjectFactory).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new ${result!!.javaClass}")
            }
        }
        // Clears the released flag that offerToPool sets, so the verifier sees a handed-out object
        // as live again.
        if (result is Poolable) {
            result.stateVerifier().released = false
        }
        return result
    }

    /**
     * Records the animator together with its int array and attaches the shared cancel listener,
     * which was built with this instance.
     */
    fun addAnimationListener(ints: IntArray?, animator: ValueAnimator) {
        val entry = StateEntry(ints, animator)
        animator.addListener(third as AnimatorCancelListener)
        (first as ArrayList<Any?>).add(entry)
    }

    /** Kind 12 run as the step after the interstitial: the same as [launchResultScreen]. */
    override fun run() {
        if (kind == 12) {
            launchResultScreen()
        }
    }

    /**
     * A pending action in first takes precedence and skips the screen launch. Otherwise the result
     * paths of enabled pages, in page order, are sent to the result screen with the project id and
     * the path from third.
     */
    override fun launchResultScreen() {
        val action = first as PendingAction?
        if (action != null) {
            action.run()
            return
        }
        val arrayList = ArrayList<String>()
        val activity = second as PrepareScanActivity
        for (page in activity.pages as ArrayList<Page>) {
            if (page.enable) {
                arrayList.add(page.currentResultPath())
            }
        }
        val intent = Intent(activity, ScannerResultActivity::class.java)
        // Throws if the activity has no project at this point.
        val project = activity.projectStore!!
        intent.putExtra("arg_project_id", project.id)
        intent.putExtra("arg_path", third as String?)
        intent.putStringArrayListExtra("arg_pages_preview", arrayList)
        activity.cameraLauncher.launch(intent)
    }

    /**
     * Only kind 2 holds EGL objects to release; every other kind does nothing here.
     */
    fun finalize() {
        when (kind) {
            2 -> releaseEgl()
            else -> {
            }
        }
    }

    /**
     * Builds a request from the current id, spec and tags, then gives the builder a new id and a
     * copied spec. The built request keeps the old spec object, so later changes through this
     * builder reach only the copy and the next request, not the one returned. The tag set is
     * shared by both.
     */
    fun buildWorkRequest(): WorkRequest {
        val id = this.first as UUID
        val spec = this.second as WorkSpec
        val tags = this.third as HashSet<String>
        val request = WorkRequest()
        request.id = id
        request.workSpec = spec
        request.tags = tags
        val constraints = spec.constraints
        // Any content URI trigger or battery, charging or idle requirement counts against
        // expedited work; network and storage requirements are allowed.
        val unsupported = if (constraints.contentUriTriggers.triggers.size > 0 || constraints.requiresBatteryNotLow ||
            constraints.requiresCharging || constraints.requiresDeviceIdle
        ) 1 else 0
        if ((this.second as WorkSpec).expedited && unsupported != 0) {
            throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
        }
        this.first = UUID.randomUUID()
        val source = this.second as WorkSpec
        // The copy starts with default values, and nearly all of them are overwritten from the
        // source right after.
        val copy = WorkSpec()
        copy.state = 1
        copy.input = Data.EMPTY
        copy.output = copy.input
        copy.constraints = Constraints.NONE
        copy.backoffPolicy = 1
        copy.backoffDelayDuration = 30000L
        copy.scheduleRequestedAt = -1L
        copy.outOfQuotaPolicy = 1
        copy.id = source.id
        copy.workerClassName = source.workerClassName
        copy.state = source.state
        copy.inputMergerClassName = source.inputMergerClassName
        val input = source.input
        copy.input = Data(input)
        val output = source.output
        copy.output = Data(output)
        copy.initialDelay = source.initialDelay
        copy.intervalDuration = source.intervalDuration
        copy.flexDuration = source.flexDuration
        val sourceConstraints = source.constraints
        // Builds a fresh constraints object field by field; the content URI triggers object itself
        // is shared with the source rather than copied.
        val constraintsCopy = Constraints(0)
        constraintsCopy.requiredNetworkType = 1
        constraintsCopy.triggerContentUpdateDelay = -1L
        constraintsCopy.triggerMaxContentDelay = -1L
        constraintsCopy.contentUriTriggers = ContentUriTriggers()
        constraintsCopy.requiresCharging = sourceConstraints.requiresCharging
        constraintsCopy.requiresDeviceIdle = sourceConstraints.requiresDeviceIdle
        constraintsCopy.requiredNetworkType = sourceConstraints.requiredNetworkType
        constraintsCopy.requiresBatteryNotLow = sourceConstraints.requiresBatteryNotLow
        constraintsCopy.requiresStorageNotLow = sourceConstraints.requiresStorageNotLow
        constraintsCopy.contentUriTriggers = sourceConstraints.contentUriTriggers
        copy.constraints = constraintsCopy
        copy.runAttemptCount = source.runAttemptCount
        copy.backoffPolicy = source.backoffPolicy
        copy.backoffDelayDuration = source.backoffDelayDuration
        copy.periodStartTime = source.periodStartTime
        copy.minimumRetentionDuration = source.minimumRetentionDuration
        copy.scheduleRequestedAt = source.scheduleRequestedAt
        copy.expedited = source.expedited
        copy.outOfQuotaPolicy = source.outOfQuotaPolicy
        this.second = copy
        // The copy takes the new id generated above, so the next request gets a different id.
        copy.id = (this.first as UUID).toString()
        return request
    }

    /**
     * Builds a transport runtime from two new clocks and the scheduler, uploader and initializer
     * that the three providers supply.
     */
    override fun get(): Any {
        val eventClock = TaggedComponent(15)
        val uptimeClock = StateEntry(15)
        val scheduler = (first as SchedulerProvider).get() as EventScheduler
        val uploader = (second as ModuleProvider).get() as EventUploader
        val initializer = (third as kd).get() as StartupWorkInitializer
        return TransportRuntime(eventClock, uptimeClock, scheduler, uploader, initializer)
    }

    /**
     * Collects the names of all missing required values before failing, so with both null the
     * message is "Missing required properties: backendName priority"; the extras in second may
     * stay null.
     */
    fun build(): TransportContext {
        var missing: String
        if (first as String? == null) {
            missing = " backendName"
        } else {
            missing = ""
        }
        if (third as DeliveryPriority? == null) {
            missing = missing + " priority"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return TransportContext(first as String?, second as ByteArray?, third as DeliveryPriority?)
    }

    /**
     * Labels the bitmap asynchronously; success is delivered on the main executor, while failure
     * uses the result's default executor.
     */
    fun scanBitmap(bimap: Bitmap) {
        val image = ImageData.fromBitmap(bimap)
        val result = (third as ImageLabelerClient).process(image)
        result.addOnSuccessListener(ResultExecutors.MAIN, first as SuccessListener)
        result.addOnFailureListener(second as OnFailureListener)
    }

    /**
     * Looks up the SystemIdInfo row for one work spec id and returns null when no row matches; a
     * null id is bound as SQL NULL, which matches no row under the = comparison.
     */
    fun findSystemIdInfo(s: String?): SystemIdInfo? {
        val query = QueryHolder.acquire(
            1,
            "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?"
        )
        if (s == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, s)
        }
        val b1: DatabaseBase = this.first as WorkDatabase_Impl
        b1.assertNotSuspendingTransaction()
        val cursor = b1.query(query)
        // The cursor and the pooled query are released even if reading a column throws.
        return try {
            val a1 = getColumnIndexOrThrow(cursor, "work_spec_id")
            val a2 = getColumnIndexOrThrow(cursor, "system_id")
            if (cursor.moveToFirst()) {
                SystemIdInfo(cursor.getString(a1), cursor.getInt(a2))
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Caches the result in the low two bits of glyphState: 0 means not checked yet, 2 means the
     * paint can draw the text and 1 means it can't, while bit 4 is kept. For example state 4 with
     * a drawable glyph becomes 4 or 2 = 6, and later calls return (6 and 3) == 2 without drawing
     * again.
     */
    fun hasGlyphFor(sequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        if ((metadata.glyphState and 3) == 0) {
            val checker = this.third as GlyphChecker
            val item = metadata.metadataItem()
            val offset = item.offset(8)
            if (offset != 0) {
                (item.buffer as ByteBuffer).getShort(offset + item.position)
            }
            // A shared StringBuilder from the thread-local holder is created on first use and
            // reused, so each check needs no new builder.
            val holder = GlyphChecker.STRING_BUILDER
            if (holder.get() == null) {
                holder.set(StringBuilder())
            }
            val builder = holder.get() as StringBuilder
            builder.setLength(0)
            for (index in start until end) {
                builder.append(sequence[index])
            }
            val paint: Paint = checker.paint
            val hasGlyph = paint.hasGlyph(builder.toString())
            val kept = metadata.glyphState and 4
            metadata.glyphState = if (hasGlyph) kept or 2 else kept or 1
        }
        return (metadata.glyphState and 3) == 2
    }

    /**
     * Inserts the row inside a transaction; if the insert throws, endTransaction runs without the
     * success mark and the insert is rolled back.
     */
    fun insertSystemIdInfo(info: SystemIdInfo?) {
        val b1: DatabaseBase = this.first as WorkDatabase_Impl
        b1.assertNotSuspendingTransaction()
        b1.beginTransaction()
        try {
            (second as SystemIdInsertAdapter).insert(info)
            b1.setTransactionSuccessful()
        } finally {
            b1.endTransaction()
        }
    }

    /**
     * Inverse of mapPoint: with scale 0.5 and offset 10, a mapped x of 60 gives (60 - 10) / 0.5 =
     * 100.
     */
    fun invertPoint(point: PointF): PointF {
        val c1 = this.second as PointF
        val b1 = this.first as PointF
        return PointF((point.x - c1.x) / b1.x, (point.y - c1.y) / b1.y)
    }

    /**
     * Maps all four corners with mapPoint and attaches the current mapped rectangle.
     */
    fun transformPerspective(perspective: QuadFrame): QuadFrame {
        return QuadFrame(
            mapPoint(perspective.leftTop),
            mapPoint(perspective.rightTop),
            mapPoint(perspective.leftBottom),
            mapPoint(perspective.rightBottom),
            this.third as RectF
        )
    }

    /**
     * Scales then offsets: with scale 0.5 and offset 10, an x of 100 maps to 100 * 0.5 + 10 = 60.
     */
    fun mapPoint(toPoint: PointF): PointF {
        val c1 = this.second as PointF
        val f3 = c1.x
        val b1 = this.first as PointF
        val f4 = b1.x
        val f5 = c1.y
        val f6 = b1.y
        return PointF((toPoint.x * f4) + f3, (toPoint.y * f6) + f5)
    }

    /**
     * Kind 15 prints the class name and the values after the sentinel head, as "Name{a, b}". An
     * array value is wrapped in an outer array for deepToString and the outer brackets are cut
     * off, so an IntArray of 1 and 2 prints as [1, 2].
     */
    override fun toString(): String {
        when (kind) {
            15 -> {
                val builder = StringBuilder(32)
                builder.append(first as String?)
                builder.append('{')
                var entry = (second as LinkedValue).next as LinkedValue?
                var separator = ""
                while (entry != null) {
                    val value = entry.value
                    builder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf<Any?>(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    entry = entry.next as LinkedValue?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Turns two-finger movement into a pan. When a second pointer goes down, both positions are
     * stored; on move, pointer up or a further pointer down, each axis reports the mean of the two
     * pointers' deltas only when both moved the same way. X deltas of 4 and 6 give 5, while 4 and
     * -2 give 0 because the fingers moved apart.
     */
    fun onPinchGesture(event: MotionEvent) {
        val pointerCount = event.pointerCount
        if (pointerCount == 1) {
            return
        }
        val actionMasked = event.actionMasked
        val x1 = event.getX(0)
        val x2 = event.getX(1)
        val y1 = event.getY(0)
        val y2 = event.getY(1)
        val i1 = this.third as FloatArray
        val c1 = this.second as FloatArray
        // Action 5 is ACTION_POINTER_DOWN, 2 is ACTION_MOVE and 6 is ACTION_POINTER_UP; only
        // pointers 0 and 1 are read.
        if (actionMasked == 5 && pointerCount == 2) {
            c1[0] = x1
            c1[1] = x2
            i1[0] = y1
            i1[1] = y2
        } else if (actionMasked == 2 || actionMasked == 6 || actionMasked == 5) {
            val f1 = x1 - c1[0]
            val f2 = x2 - c1[1]
            val f3 = when (f1 > 0.0f && f2 > 0.0f || f1 < 0.0f && f2 < 0.0f) {
                true -> (f1 + f2) / 2.0f
                false -> 0.0f
            }
            c1[0] = x1
            c1[1] = x2
            val f4 = y1 - i1[0]
            val f5 = y2 - i1[1]
            val f6 = when (f4 > 0.0f && f5 > 0.0f || f4 < 0.0f && f5 < 0.0f) {
                true -> (f4 + f5) / 2.0f
                false -> 0.0f
            }
            i1[0] = y1
            i1[1] = y2
            (this.first as PanListener).onPan(f3, f6)
        }
    }

    /**
     * Walks an emoji trie over the code points from start to end and hands each complete match to
     * the callback, until maxCount matches are handled or the callback returns false. When
     * processAll is false, matches the paint can already draw are skipped. The return value is
     * whatever the callback's result() gives.
     */
    fun segmentText(
        sequence: CharSequence,
        start: Int,
        end: Int,
        maxCount: Int,
        processAll: Boolean,
        segmentBuilder: EmojiCallback
    ): Any? {
        var index = start
        val root = (second as kd).i as EmojiNode
        val segMatcher = EmojiMatcher()
        segMatcher.state = 1
        segMatcher.rootNode = root
        segMatcher.currentNode = root
        var codePoint = Character.codePointAt(sequence, index)
        var keepGoing = true
        var matched = 0
        outer@ while (true) {
            val segmentStart = index
            // The inner loop consumes one code point per step; every restart of the outer loop
            // sets a new segment start at the current index.
            while (index < end && matched < maxCount && keepGoing) {
                val children = (segMatcher.currentNode as EmojiNode).children
                val nextNode = if (children == null) null else children.get(codePoint) as EmojiNode?
                // 1: no match at this position, 2: keep matching, 3: a complete match to hand over
                val action: Int
                if (segMatcher.state != 2) {
                    if (nextNode == null) {
                        segMatcher.reset()
                        action = 1
                    } else {
                        segMatcher.state = 2
                        segMatcher.currentNode = nextNode
                        segMatcher.matchCount = 1
                        action = 2
                    }
                } else if (nextNode != null) {
                    segMatcher.currentNode = nextNode
                    segMatcher.matchCount++
                    action = 2
                } else if (codePoint == 65038) {
                    segMatcher.reset()
                    action = 1
                } else if (codePoint != 65039) {
                    val current = segMatcher.currentNode as EmojiNode
                    if (current.metadata != null) {
                        // A one-code-point match counts only in emoji style; longer sequences
                        // count whenever the node has metadata.
                        if (segMatcher.matchCount == 1) {
                            if (!segMatcher.isEmojiStyle()) {
                                segMatcher.reset()
                                action = 1
                            } else {
                                segMatcher.flushNode = segMatcher.currentNode as EmojiNode
                                segMatcher.reset()
                                action = 3
                            }
                        } else {
                            segMatcher.flushNode = current
                            segMatcher.reset()
                            action = 3
                        }
                    } else {
                        segMatcher.reset()
                        action = 1
                    }
                } else {
                    action = 2
                }
                segMatcher.lastCodePoint = codePoint
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue
                        }
                        // On a match the current code point is not consumed, so the next segment
                        // starts right after the match; a drawable match is skipped without
                        // calling the callback or counting.
                        if (!processAll && hasGlyphFor(sequence, segmentStart, index, (segMatcher.flushNode as EmojiNode).metadata)) {
                            continue@outer
                        }
                        keepGoing = segmentBuilder.handle(sequence, segmentStart, index, (segMatcher.flushNode as EmojiNode).metadata)
                        matched++
                        continue@outer
                    }
                    index = Character.charCount(codePoint) + index
                    if (index < end) {
                        codePoint = Character.codePointAt(sequence, index)
                    }
                    continue
                }
                // On no match, scanning restarts one code point after the segment start, not at
                // the current index, so a partial match can't hide an emoji that starts inside it.
                index = Character.charCount(Character.codePointAt(sequence, segmentStart)) + segmentStart
                if (index < end) {
                    codePoint = Character.codePointAt(sequence, index)
                }
                continue@outer
            }
            // At the end of the range or after the limits stop the loop, a match still in progress
            // is handed over only if it would have qualified mid-text and the limits still allow
            // it.
            if (segMatcher.state == 2 && (segMatcher.currentNode as EmojiNode).metadata != null &&
                (segMatcher.matchCount > 1 || segMatcher.isEmojiStyle()) && matched < maxCount && keepGoing &&
                (processAll || !hasGlyphFor(sequence, segmentStart, index, (segMatcher.currentNode as EmojiNode).metadata))
            ) {
                segmentBuilder.handle(sequence, segmentStart, index, (segMatcher.currentNode as EmojiNode).metadata)
            }
            return segmentBuilder.result()
        }
    }

    /**
     * Unbinds the current context and surface, destroys the context, releases the thread and
     * terminates the display, but only when a real display is held.
     */
    fun releaseEgl() {
        val display = this.first as EglDisplayHolder
        val noDisplay = EglConstants.NO_DISPLAY
        if (display !== noDisplay) {
            val noSurface = EglConstants.NO_SURFACE
            val noContext = EglConstants.NO_CONTEXT
            val eglDisplay: EGLDisplay = display.handle
            val eglSurface: EGLSurface = noSurface.handle
            EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, noContext.handle)
            val current = this.first as EglDisplayHolder
            val context = this.second as EglContextHolder
            EGL14.eglDestroyContext(current.handle, context.handle)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate((this.first as EglDisplayHolder).handle)
        }
        // Always restore the EGL objects to their initial values.
        this.first = noDisplay
        this.second = EglConstants.NO_CONTEXT
        this.third = null
    }

    /**
     * Marks the object released, resets it, and returns whether the pool accepted it; the reset
     * runs even if the pool then rejects the object.
     */
    fun offerToPool(instance: Any): Boolean {
        if (instance is Poolable) {
            instance.stateVerifier().released = true
        }
        (second as Resetter).reset(instance)
        return (third as ObjectPool).release(instance)
    }

    /**
     * Deletes by work spec id with a pooled statement; the statement goes back to the pool even if
     * the delete throws.
     */
    fun deleteByWorkSpecId(s: String?) {
        val b1: DatabaseBase = this.first as WorkDatabase_Impl
        b1.assertNotSuspendingTransaction()
        val i1: ReusableStatement = this.third as DeleteSystemIdStatement
        val f = i1.acquire()
        if (s == null) {
            f.bindNull(1)
        } else {
            f.bindString(1, s)
        }
        b1.beginTransaction()
        try {
            f.executeUpdateDelete()
            b1.setTransactionSuccessful()
        } finally {
            b1.endTransaction()
            i1.release(f)
        }
    }

    /**
     * Returns up to 10 text snippets that contain the key. Type 2 reads Word documents, old binary
     * ones through HWPF and others as OOXML packages; type 6 scans the file as plain text line by
     * line; any other type searches the text saved in the reading history's content.json. A
     * missing or empty file gives an empty list.
     */
    fun searchDocumentText(
        context: Context,
        path: String,
        fileType: Int,
        key: String
    ): List<String> {
        val file = File(path)
        if (file.exists() && file.length() > 0L) {
            var position = 0
            if (fileType != 2) {
                if (fileType != 6) {
                    // Without reading history there is no extracted text to search, so the result
                    // is empty.
                    val history = ReadHistory.getIfExist(path) ?: return ArrayList()
                    val readingId = history.readingId
                    val contentFile = File(context.filesDir, "reading/$readingId/content.json")
                    val s: String
                    if (contentFile.exists() && contentFile.length() > 0L) {
                        val json = FileTexts.readText(contentFile)!!
                        if (json.length > 0) {
                            val buffer = StringBuffer()
                            for (content in (JsonConverter().fromJson(ContentWrapper::class.java, json) as ContentWrapper).list) {
                                buffer.append(content.body)
                                buffer.append("\n")
                            }
                            s = buffer.toString()
                        } else {
                            s = ""
                        }
                    } else {
                        s = ""
                    }
                    val list = ArrayList<String>()
                    val keyLength = key.length
                    val textLength = s.length
                    // Matching ignores case, and the loop stops at 10 snippets or when no further
                    // match is found.
                    var found = s.indexOf(key, 0, true)
                    while (position < s.length && found != -1 && list.size < 10) {
                        found = s.indexOf(key, position, true)
                        val window = (50..100).random()
                        if (found == -1) {
                            break
                        }
                        // Each snippet gets a random window of 50 to 100 characters and starts up
                        // to 40% of it before the match, but not before the end of the previous
                        // snippet: window 60, match at 100 and previous end 0 give start 100 - 24
                        // = 76 and end 76 + key length + 60, capped at the text length.
                        val snippetStart = Math.max(position, found - (window * 0.4).toInt())
                        position = Math.min(snippetStart + keyLength + window, textLength)
                        val snippet = s.substring(snippetStart, position)
                        val lineSeparator = System.lineSeparator()
                        // Removes the platform line separator so each snippet fits on one line.
                        list.add(snippet.replace(lineSeparator, ""))
                    }
                    return list
                }
                val list = ArrayList<String>()
                // use closes the scanner and its file even when reading throws.
                val scanner = Scanner(File(path))
                scanner.use {
                    while (scanner.hasNext() && list.size < 10) {
                        val line = scanner.nextLine()
                        val snippet = TextSearch.findSnippet(line, key)
                        if (snippet != null) {
                            list.add(snippet)
                        }
                    }
                }
                return list
            }
            // The old binary format can't be opened as a zip package, so it goes through HWPF.
            if (FileInfo.isDocOld(path)) {
                val list = ArrayList<String>()
                val range = HWPFDocument(FileInputStream(File(path))).range
                val builder = StringBuilder()
                val numSections = range.numSections()
                // Each paragraph's runs are joined and searched on their own, and the builder is
                // cleared afterwards so matches never span paragraphs.
                for (sectionIndex in 0 until numSections) {
                    val section = range.getSection(sectionIndex)
                    val numParagraphs = section.numParagraphs()
                    for (paragraphIndex in 0 until numParagraphs) {
                        val paragraph = section.getParagraph(paragraphIndex)
                        val numCharacterRuns = paragraph.numCharacterRuns()
                        for (runIndex in 0 until numCharacterRuns) {
                            builder.append(paragraph.getCharacterRun(runIndex).text())
                        }
                        val snippet = TextSearch.findSnippet(builder.toString(), key)
                        if (snippet != null) {
                            list.add(snippet)
                            if (list.size >= 10) {
                                return list
                            }
                        }
                        builder.delete(0, builder.length)
                    }
                }
                return list
            }
            val list = ArrayList<String>()
            val zipPackage = ZipPackage(path)
            // The officeDocument relationship leads to the main document part, whose body holds
            // the paragraphs.
            val relationship = zipPackage.getRelationshipsByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument")
                .getRelationship(0)
            val part = zipPackage.getPart(relationship)
            val reader = SAXReader()
            val inputStream = part.inputStream
            // The part stream is closed by use once the XML is parsed; a body missing from the
            // root gives an empty list.
            val body = inputStream.use { reader.read(it).rootElement.element("body") }
            val builder = StringBuilder()
            if (body != null) {
                for (paragraph in body.elements("p") as List<Element?>) {
                    for (run in paragraph!!.elements("r") as List<Element?>) {
                        // Runs without a t element carry no text and are skipped.
                        val textElement = run!!.element("t") ?: continue
                        builder.append(textElement.text)
                    }
                    val snippet = TextSearch.findSnippet(builder.toString(), key)
                    if (snippet != null) {
                        list.add(snippet)
                        if (list.size >= 10) {
                            return list
                        }
                    }
                    builder.delete(0, builder.length)
                }
            }
            return list
        }
        return ArrayList()
    }

    companion object {
        @JvmField
        var sharedInstance: ServiceHolder? = null

        @JvmStatic
        fun getSharedPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
        }

        /**
         * commit writes synchronously and reports the outcome, so a failed write is logged and
         * raised as an exception instead of being lost.
         */
        @JvmStatic
        @Throws(AppSetIdStorageException::class)
        fun storeLastUsedTime(context: Context) {
            val preferences = getSharedPreferences(context)
            val now = System.currentTimeMillis()
            if (!preferences.edit().putLong("app_set_id_last_used_time", now).commit()) {
                Log.e(
                    "AppSet",
                    "Failed to store app set ID last used time for App ${context.packageName}"
                )
                throw AppSetIdStorageException("Failed to store the app set ID last used time.")
            }
        }

        @JvmStatic
        @Throws(MalformedURLException::class)
        fun buildSettingsUrl(holder: ServiceHolder): URL {
            val builder = Uri.Builder()
                .scheme("https")
                .authority(holder.third as String?)
                .appendPath("spi")
                .appendPath("v2")
                .appendPath("platforms")
                .appendPath("android")
                .appendPath("gmp")
            val appInfo = holder.first as AppInfo
            val withApp = builder.appendPath(appInfo.appId).appendPath("settings")
            val androidInfo = appInfo.androidInfo
            val withVersions = withApp.appendQueryParameter("build_version", androidInfo.buildVersion)
                .appendQueryParameter("display_version", androidInfo.displayVersion)
            return URL(withVersions.build().toString())
        }

        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean {
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Forward delete removes a span that starts at the cursor, backspace
                            // one that ends at it, and either key removes a span the cursor is
                            // strictly inside.
                            if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart ||
                                selectionStart > spanStart && selectionStart < spanEnd
                            ) {
                                editable.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun findNodeByName(node: SvgGroup, s: String): SvgElement? {
            val element = node as SvgElement
            if (s == element.id) {
                return element
            }
            for (child in node.getChildren() as List<SvgNode>) {
                if (child !is SvgElement) {
                    continue
                }
                if (s == child.id) {
                    return child
                }
                if (child is SvgGroup) {
                    val found = findNodeByName(child, s)
                    if (found != null) {
                        return found
                    }
                }
            }
            return null
        }
    }
}
