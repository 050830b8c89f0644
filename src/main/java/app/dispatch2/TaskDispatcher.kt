/*
 * Routes many unrelated callback interfaces through one class, where the integer kind picks the
 * behaviour and target holds the object each branch casts to and works on. Item clicks update
 * selections, stickers, groups and page navigation in UI fragments. Activity results reload
 * images, tags or whole screens. Database tasks clear, summarise or expire logged events and
 * reschedule pending uploads inside transactions. An upload method posts a gzip-compressed JSON
 * batch over HTTP, and task runners return a cached or error App Check token. Callers must pair
 * each kind with a target of the matching type, because every branch casts target without checking
 * and a mismatch throws ClassCastException.
 */
package app.dispatch2

import action.PartActionRequest
import android.app.Activity.RESULT_OK
import android.graphics.Rect
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import appcheck.AppCheckController
import app.appcheck.AppCheckTokenResult
import builder.MetricsBuilder
import app.ui.callback.UiCallbackHandler
import cct.UploadBackend
import cct.UploadResponse
import cropper.CropImageActivity
import com.google.android.gms.internal.ads.Op
import com.google.firebase.FirebaseException
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.encoders.EncodingException
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.Bubble
import com.rendanex.pdfscanner.model.Content
import com.rendanex.pdfscanner.model.ExtraFeature
import com.rendanex.pdfscanner.model.Filter
import com.rendanex.pdfscanner.model.GraColor
import com.rendanex.pdfscanner.model.IGroup
import com.rendanex.pdfscanner.model.MyGroup
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.model.TableContent
import com.rendanex.pdfscanner.ui.home.HomeActivity
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import com.rendanex.pdfscanner.ui.scan.ReplacePartActivity
import com.rendanex.pdfscanner.ui.view.ColorListView
import util.AppHolder
import common.TaskFactory
import components.ComponentBuilder
import app.ui.list.FileListFragment
import files.FileReadyListener
import app.filetag.FileTagFragment
import app.filetag.GroupPresenterPair
import app.filetag.LoadFileTagsTask
import app.filetag.MultiModeDialog
import app.filetag.ResultTask
import app.filter.FilterEditorFragment
import app.filter.PagePreviewFragment
import handler.ItemClickHandler
import com.rendanex.base.FragmentHost
import json.JsonEncoderConfig
import json.JsonObjectWriter
import listener.OnItemClickListener
import logging.Logger
import mapper.CursorMapper
import metrics.ClientMetrics
import metrics.DropReason
import persistence.EventStore
import priority.Priorities
import protocol.LogBatch
import protocol.LogResponse
import provider.ComponentProvider
import provider.ProviderListener
import registry.ComponentSource
import request.RequestHolder
import androidx.activity.result.ActivityResult
import transform.ActivityResultCallback
import runtime.DeliveryContext
import cropper.ScanController
import app.sticker.TextSticker
import synchronization.DatabaseTask
import tasks.PendingTask
import tasks.TaskRunner
import app.texteditor.TextFragment
import transport.PayloadTransformer
import app.appcheck.AppCheckTokenManager
import upload.PendingWorkScheduler
import com.rendanex.base.BaseActivity
import app.viewer.BaseFileViewerActivity
import app.viewer.FileViewerOpFragment
import app.viewer.SearchResultFragment
import app.viewer.TableContentDialogFragment
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Only onItemClick, notifyConfigListener, onResult, runDatabaseTask and runTask read kind. apply,
 * onFileReady, buildComponents and performUpload use target whatever the kind is. So one instance
 * can serve several of these interfaces at once, as long as target satisfies each cast made on it.
 */
class TaskDispatcher(
    val kind: Int,
    val target: Any?
) : PayloadTransformer, ActivityResultCallback, FileReadyListener, OnItemClickListener,
    TaskRunner, DatabaseTask, ComponentBuilder, ProviderListener {

    /**
     * i is the clicked adapter position, and each branch reads the list entry at i on its own
     * host. Kinds 3, 14, 16 and 17 check the bounds first; the other branches index the list
     * directly.
     */
    override fun onItemClick(i: Int, view: View) {
        when (kind) {
            3 -> {
                // Negative positions are ignored, and positions at or past the end of bubbles are
                // skipped by the next check.
                if (i >= 0) {
                    target as TextFragment
                    if (i < target.bubbles.size) {
                        val bubble = target.bubbles[i] as Bubble
                        // Extra bubbles only log here and add no sticker; ordinary bubbles are
                        // built from their drawable resource.
                        if (bubble.isExtra()) {
                            Log.d("TextFragment", "setOnItemClickListener: load 9-path")
                        }else{
                            val drawable = target.resources.getDrawable(bubble.resId)
                            drawable?.let {
                                // The text area is inset 5% from each edge of the drawable's
                                // intrinsic size, truncated to whole pixels. For a 200x100
                                // drawable, lx=10, ty=5, rx=190 and by=95, which gives Rect(10, 5,
                                // 190, 95).
                                val lx = (it.intrinsicWidth*0.05f).toInt()
                                val ty = (it.intrinsicHeight*0.05f).toInt()
                                val rx = it.intrinsicWidth -lx
                                val by = it.intrinsicHeight -ty
                                val textSticker = TextSticker(
                                    target.resources, it,
                                    Rect(lx, ty, rx, by)
                                )
                                textSticker.text = target.requireContext().getString(R.string.enter_text)
                                textSticker.prepare()
                                // binding must be non-null here, or the !! throws
                                // NullPointerException before the sticker is added.
                                target.binding!!.stickerView.addSticker(
                                    textSticker,
                                    32
                                )
                            }

                        }
                    }
                }
            }

            4 -> {
                Op.p(i, "setOnItemClickListener: ", "FileListFragment")
                val stateHolder = AppHolder.adsProvider
                // The click is passed to the ads provider with an ItemClickHandler carrying the
                // position, the view and the fragment, tied to the fragment's view lifecycle.
                // adsProvider must already be set, or the !! throws.
                stateHolder!!.show(
                    (target as FileListFragment).viewLifecycleOwner,
                    ItemClickHandler(i, 1, view, target)
                )

            }

            7 -> { // move the project into the chosen group
                target as MultiModeDialog
                target.dismiss()
                // payload holds the selectable groups, so i picks the destination. extraData
                // carries the item being moved together with the presenter that lists it.
                val newGroup = (target.payload as ArrayList<*>)[i] as IGroup
                val pair = target.extraData as GroupPresenterPair
                // The destination is looked up by its id, and the moved item's id is added to it.
                // If no group matches, that add is skipped, but the in-memory lists below are
                // still updated.
                val dbPrj = MyGroup.findByName(newGroup.id())
                val oldGroup = pair.group
                dbPrj?.addProjectString(oldGroup.id())
                val newDbGroup = newGroup as MyGroup
                newDbGroup.projects.add(oldGroup as ProjectLink)
                val pre = pair.presenter
                // The old index is read before removal, because indexOf returns -1 once the item
                // is gone, and the range-removed notification needs the earlier position.
                val old = pre.groups.indexOf(oldGroup)
                pre.groups.remove(oldGroup)
                pre.binding?.recyclerView?.adapter?.let { it.notifyItemRangeRemoved(old,1) }
                // The destination row is redrawn at its current index, which is read after the
                // removal has shifted the list.
                pre.binding?.recyclerView?.adapter?.let { it.notifyItemChanged(pre.groups.indexOf(newDbGroup)) }
            }
            10 ->{
                target as MultiModeDialog
                target.dismiss()
                val pair = target.extraData as PartActionRequest
                val pre = pair.fragment as PagePreviewFragment
                // The part action runs only while the preview fragment is still added. The chosen
                // index is stored first so that performPartAction can read it.
                if(pre.isAdded){
                    pre.selectedPartIndex = i
                    pre.performPartAction(pair.part)
                }
            }
            11 -> {
                target as FilterEditorFragment
                // Picking the filter that is already selected does nothing. Otherwise, every
                // selected filter is cleared and its row redrawn by index before i is marked, so
                // only i stays selected.
                if (!(target.filters[i] as Filter).isSelect) {
                    var index = 0
                    for (item in target.filters) {
                        if ((item as Filter).isSelect) {
                            item.isSelect = false
                            target.binding?.recyclerView?.adapter?.let { it.notifyItemChanged(index) }
                        }
                        ++index
                    }
                    (target.filters[i] as Filter).isSelect = true
                    target.binding?.recyclerView?.adapter?.let { it.notifyItemChanged(i) }
                    target.binding?.textView?.isSelected = false
                    // applyFilter receives the chosen filter with false as its second argument,
                    // and only when a callback exists; that callback must be a PageEditorActivity.
                    target.callback?.let {
                        (it as PageEditorActivity).applyFilter(
                            (target.filters[i] as Filter),
                            false
                        )
                    }
                }
            }

            14 -> {
                target as ColorListView
                val items = target.colors
                // Out-of-range positions are ignored. Otherwise the previous selection is cleared
                // row by row, exactly as the filter list does it.
                if (i >= 0 && i < items.size) {
                    var index = 0
                    for (item in items) {
                        if ((item as GraColor).isSelected) {
                            item.isSelected = false
                            target.adapter?.let { it.notifyItemChanged(index) }
                        }
                        ++index
                    }
                    (items[i] as GraColor).isSelected = true
                    target.adapter?.let { it.notifyItemChanged(i) }
                    if (target.layoutManager is LinearLayoutManager && target.adapter != null) {
                        val scroller = target.dragHelper
                        if (scroller != null) {
                            // The smooth scroll targets three rows past the pick, and only when
                            // more than three rows follow i. With 10 items, i=6 scrolls to 9, but
                            // i=7 does not scroll at all. The bound comes from the adapter's
                            // itemCount, not from colors.size.
                            if (i < target.adapter!!.itemCount - 3) {
                                scroller.targetPosition = i + 3
                                target.layoutManager?.startSmoothScroll(scroller)
                            }
                        }
                    }
                    // The listener receives the result of clone() on the picked colour, not the
                    // list entry itself.
                    target.listener?.onColorPicked((items[i] as GraColor).clone())
                }
            }

            16 -> {
                if (i >= 0) {
                    target as FileViewerOpFragment
                    if (i < target.extraFeatures.size) {
                        // Feature code 3 is toggled: its state flips and its row redraws before
                        // the callback runs, so onExtraFeatureClick sees the new state. Every
                        // other feature is passed along unchanged.
                        if ((target.extraFeatures[i] as ExtraFeature).feature == 3) {
                            (target.extraFeatures[i] as ExtraFeature).state =
                                !(target.extraFeatures[i] as ExtraFeature).state
                            target.binding?.recyclerView?.adapter?.let { it.notifyItemChanged(i) }
                        }
                        if (target.callback != null) {
                            (target.callback as BaseFileViewerActivity<*>).onExtraFeatureClick(target.extraFeatures[i] as ExtraFeature)
                        }
                    }
                }
            }

            17 -> {
                run {
                    if (i >= 0) {
                        target as SearchResultFragment
                        if (i < target.results.size) {
                            // Search mode is turned off before jumping to the page of the chosen
                            // result.
                            if (target.callback != null) (target.callback as BaseFileViewerActivity<*>).disableSearchMode()
                            target.callback?.let {
                                (it as BaseFileViewerActivity<*>).gotoPage((target.results[i] as Content).page)
                            }
                        }
                    }
                    return
                }
            }

            else -> {

                // Every kind not matched above lands here and requires a
                // TableContentDialogFragment target. The dialog closes first, then the viewer
                // jumps to the entry's pageInx.
                target as TableContentDialogFragment
                target.dismiss()
                target.callback?.let { (it as BaseFileViewerActivity<*>).gotoPage((target.items[i] as TableContent).pageInx) }
                Log.d("TabContentDialog", "onInit: ")

            }
        }
    }

    /**
     * Encodes the session event with the shared encoder and returns the UTF-8 bytes of that text.
     * target must be a UiCallbackHandler, or the cast throws before any encoding happens.
     */
    override fun apply(o: Any?): Any {
        val sessionEvent = o as SessionEvent?
        target as UiCallbackHandler
        val encode: String = SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent)
        Log.d("EventGDTLogger", "Session Event: $encode")
        return  encode.toByteArray(Charsets.UTF_8)
    }

    /**
     * Haptic feedback and hiding the progress bar happen whether or not a file arrived. Only a
     * non-null file shows the loading state and starts loadAdAsync with a ResultTask carrying the
     * file path.
     */
    override fun onFileReady(file: File?) {
        target as ReplacePartActivity
        target.binding.imageView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        target.binding.progressBar.visibility = View.INVISIBLE
        file?.let {
            target.showDefaultLoading()
            target.loadAdAsync("segment", ResultTask(1,it.path,target))
        }

    }

    override fun buildComponents(container: ComponentSource?): Any? {
        // target must be a CrashlyticsRegistrar. The return value is whatever the static call
        // yields.
        return CrashlyticsRegistrar.a(target as CrashlyticsRegistrar, container)
    }

    override fun notifyConfigListener(provider: ComponentProvider?) {
        // Kind 25 forwards to the native component proxy. Every other kind treats target as a
        // remote config listener.
        when (kind) {
            25 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    override fun onResult(o: Any?) {
        // The result is cast to ActivityResult before the branch is chosen, so any other result
        // type throws first. Kinds other than 2, 5 and 6 recreate the target activity.
        val result = o as ActivityResult
        when (kind) {
            2 -> {
                target as ScanController
                val croper = (target.callbackHandler as UiCallbackHandler).target as CropImageActivity
                // On success, a URI in the returned intent takes priority; if the intent has none,
                // the controller's captureUri is used instead. A failed result, or no URI from
                // either source, goes to l0.
                if (result.resultCode == RESULT_OK) {
                    var imageUri = result.data?.data
                    if (imageUri == null) {
                        imageUri = target.captureUri as Uri?
                    }
                    if (imageUri != null) {
                        croper.Y = imageUri
                        croper.a0?.setImageUriAsync(imageUri)
                    } else croper.l0()
                } else croper.l0()

            }

            5 -> {
                (target as FragmentHost).refresh()

            }
            6 -> {
                target as FileTagFragment
                // Tags reload and the other home pages refresh only while the fragment still has
                // its binding.
                if (target.binding != null) {
                    target.loadTagsIfPermitted()
                    target.callback?.let {
                        (it as HomeActivity)
                        .refreshOtherPages(true)
                    }
                }

            }
            else -> (target as BaseActivity<*>).recreate()
        }
    }

    /**
     * Each branch runs its SQL in one transaction, marked successful only after every step
     * finishes. endTransaction sits in finally, so a throw anywhere rolls the whole batch back.
     */
    override fun runDatabaseTask(): Any? {
        when (kind) {
            20 -> {
                val store = target as EventStore
                val database = store.openDatabase()
                database.beginTransaction()
                try {
                    // Clearing the dropped counts and stamping last_metrics_upload_ms share a
                    // transaction, so neither change is committed without the other.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            21 -> {
                val store = target as EventStore
                val defaultCount = ClientMetrics.defaultCount
                // The builder starts with an empty entry list, an empty namespace and a null
                // window and summary. CursorMapper receives the store, map and builder and
                // produces the ClientMetrics from the dropped-event rows.
                val builder = MetricsBuilder(6, false)
                builder.window = null
                builder.entries = ArrayList<Any?>()
                builder.summary = null
                builder.namespace = ""
                val map = HashMap<Any?, Any?>()
                val database = store.openDatabase()
                database.beginTransaction()
                try {
                    val metrics = EventStore.useCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        CursorMapper(4, store, map, builder)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                    // Returning inside try still runs finally, so the transaction ends after it
                    // has been marked successful.
                    return metrics
                } finally {
                    database.endTransaction()
                }
            }
            22 -> {
                val store = target as EventStore
                // Events older than maxEventAge are removed. With now=1,000,000 and
                // maxEventAge=600,000 the cutoff is 400,000: an event stamped 399,999 is deleted,
                // and one at 400,000 stays.
                val cutoff = store.clock.now() - store.config.maxEventAge
                val database = store.openDatabase()
                database.beginTransaction()
                try {
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        // Before deletion, each transport's count of expired rows is recorded with
                        // MESSAGE_TOO_OLD as the drop reason.
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The delete uses the same cutoff argument as the count query, so the recorded
                    // and deleted rows match within the transaction. The deleted row count is
                    // returned.
                    val deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    return deleted
                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                // Finds every transport context that still has at least one event, joined on
                // context_id, and rebuilds a DeliveryContext for each one.
                val pending = target as PendingWorkScheduler
                val database = (pending.eventStore as EventStore).openDatabase()
                database.beginTransaction()
                val list = try {
                    val cursor = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                    val contexts = try {
                        val found = ArrayList<Any?>()
                        while (cursor.moveToNext()) {
                            val builder = DeliveryContext.builder()
                            builder.setName(cursor.getString(1))
                            builder.option = Priorities.fromValue(cursor.getInt(2))
                            val string = cursor.getString(3)
                            // Extras are stored as Base64 text and decoded with flag 0, which is
                            // Base64.DEFAULT. A null column leaves payload null.
                            builder.payload = if (string == null) null else Base64.decode(string, 0)
                            found.add(builder.build())
                        }
                        found
                    } finally {
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                    contexts
                } finally {
                    database.endTransaction()
                }
                // Scheduling happens after the transaction has ended. Each context is scheduled
                // with the arguments 1 and false.
                for (context in list) {
                    pending.workScheduler.schedule(context as DeliveryContext, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Posts the request's LogBatch to request.address as gzip-compressed JSON and turns the
     * outcome into an UploadResponse. Connection failures become 500, encoding and write failures
     * become 400, redirects carry the Location URL, and a 200 carries the next request delay
     * parsed from the body. Other codes pass through with a delay of 0.
     */
    @Throws(IOException::class)
    fun performUpload(request: RequestHolder): UploadResponse {
        target as UploadBackend
        val tag = "TRuntime." + "CctTransportBackend"
        // Priority 4 is Log.INFO, which matches the Log.i calls it guards.
        val loggable = Log.isLoggable(tag, 4)
        val url = request.address as URL
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = 30000
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        connection.readTimeout = target.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically, so 301, 302 and 307 reach the when below with
        // their Location header.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request supplies a key.
        val apiKey = request.option as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }


        try {
            val outputStream = connection.outputStream
            try {
                val gzipOutputStream = GZIPOutputStream(outputStream)

                try {
                    // the request body is written as gzip-compressed JSON
                    val dataEncoder = target.dataEncoder
                    val batch = request.payload as LogBatch?
                    val writer = BufferedWriter(OutputStreamWriter(gzipOutputStream))
                    val config = dataEncoder.config as JsonEncoderConfig
                    val jsonWriter = JsonObjectWriter(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    jsonWriter.write(batch)
                    jsonWriter.finish()
                    // finish and then flush push the buffered JSON into the gzip stream before it
                    // is closed, and closing a GZIPOutputStream writes its trailer.
                    jsonWriter.output.flush()
                } catch (th: Throwable) {
                    // On a write error the gzip stream is still closed. Any failure from that
                    // close is attached as suppressed, so the first error is the one rethrown. The
                    // outer block does the same for the raw output stream.
                    try {
                        gzipOutputStream.close()
                    } catch (th2: Throwable) {
                        th.addSuppressed(th2)
                    }
                    throw th
                }
                gzipOutputStream.close()
            } catch (th3: Throwable) {
                try {
                    outputStream?.close()
                } catch (th4: Throwable) {
                    th3.addSuppressed(th4)
                }
                throw th3
            }
            outputStream?.close()
        } catch (e2: ConnectException) {
            Logger.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e2)
            return UploadResponse(500, null, 0L)
        } catch (e3: UnknownHostException) {
            Logger.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e3)
            return UploadResponse(500, null, 0L)
        } catch (e4: EncodingException) {
            Logger.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e4)
            return UploadResponse(400, null, 0L)
        } catch (e5: IOException) {
            Logger.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e5)
            return UploadResponse(400, null, 0L)
        }
        // Errors after the body is sent, such as reading the status, are not caught here. They
        // leave through the declared IOException.
        val responseCode = connection.responseCode
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)))
        }
        // logValue takes the header value first, then the tag, then a format string with one
        // placeholder.
        Logger.logValue(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        Logger.logValue(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
        return when (responseCode) {
            302, 301, 307 -> {
                val location = connection.getHeaderField("Location")
                UploadResponse(responseCode, URL(location), 0L)
            }

            200 -> {
                val inputStream = connection.inputStream
                inputStream.use {
                    var inputStream2 = inputStream
                    // The body is unzipped only when the server marks it gzip. use closes both the
                    // wrapper and the raw stream.
                    if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                        inputStream2 = GZIPInputStream(inputStream)
                    }
                    inputStream2.use { stream ->
                        val parse = LogResponse.parse(BufferedReader(InputStreamReader(stream)))
                        UploadResponse(responseCode, null, parse.nextRequestDelay)
                    }
                }
            }
            else -> UploadResponse(responseCode, null, 0L)
        }
    }

    /**
     * Kind 19 answers from the App Check cache. The other kinds hand the task to static helpers
     * and return their result unchanged.
     */
    override fun runTask(task: PendingTask?): Any? {
        when (kind) {
            19 -> {
                val controller = target as AppCheckController
                val token = controller.cachedToken
                if (token != null) {
                    val expiresAt = token.receivedAtMillis + token.expiresInMillis
                    // A cached token is reused only with more than 300,000 ms (five minutes) left.
                    // A token received at 1,000,000 with expiresInMillis 3,600,000 expires at
                    // 4,600,000, so it is reused only while the clock reads below 4,300,000.
                    if (expiresAt - System.currentTimeMillis() > 300000L) {
                        return TaskFactory.completed(AppCheckTokenResult.fromToken(controller.cachedToken))
                    }
                }
                val error = FirebaseException("No AppCheckProvider installed.")
                // Without a fresh token, this still returns a completed task, not a failed one.
                // Its result holds a fixed token string together with a FirebaseException.
                return TaskFactory.completed(AppCheckTokenResult("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", error))
            }
            27 -> {
                return SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            }
            28 -> {
                return Utils.a(target as CountDownLatch, task)
            }
            else -> {
                return CrashlyticsWorker.d(target as Runnable, task)
            }
        }
    }
}
