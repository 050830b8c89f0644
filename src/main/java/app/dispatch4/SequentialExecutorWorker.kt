/*
 * Runs one of many unrelated small jobs as a Runnable, picking the job from the integer kind fixed
 * at construction. Each constructor stores a kind, a target and a payload. run() casts the target
 * and payload to the types that kind expects, so a mismatched pair fails with ClassCastException
 * only when the job runs. The jobs cover consent and measurement-service calls, camera frames,
 * pictures, focus markers and parameter changes, task continuations and listener delivery, ad
 * loading, an album picker, drawable delivery and worker-thread setup. Kind 10 drains a
 * TaskQueueExecutor's queue through drainQueue, sharing that executor's state and queue under the
 * queue's lock, and toString reports its progress.
 */
package app.dispatch4

import adload.AdRequestLoader
import adload.AdRequestWrapper
import adload.BannerView
import adlog.AdLog
import adparcel.AdRequestData
import adparcel.AdRequestParcels
import adservices.AdServices
import album.AlbumEntry
import android.content.ComponentName
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.os.RemoteException
import android.os.StrictMode
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import base.ServiceComponent
import callbacks.ReplaceSaveCallback
import camera.CameraCallbacks
import camera.EngineLogger
import camera.FileCallback
import checks.Checks
import com.google.android.gms.internal.ads.M0_2
import com.google.android.gms.internal.ads.Rn
import com.google.android.gms.internal.ads.fc
import com.google.android.gms.internal.ads.gF
import com.google.android.gms.internal.ads.il
import com.google.android.gms.internal.ads.kd
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.tasks.RuntimeExecutionException
import com.rendanex.pdfscanner.model.ScanPart
import com.rendanex.pdfscanner.ui.scan.ReplacePartActivity
import com.rendanex.pdfscanner.ui.scan.ScannerActivity
import com.otaliastudios.cameraview.CameraException
import camera.CameraView
import com.zhihu.matisse.ui.MatisseActivity
import concurrency.TaskQueueExecutor
import controls.FlashMode
import controls.HdrMode
import controls.WhiteBalanceMode
import engine.CameraEngine
import engine.LegacyCameraEngine
import engine.ModernCameraEngine
import exec.ImmediateExecutor
import frame.CameraFrame
import gestures.GestureEvent
import images.DrawableTarget
import listeners.PictureListener
import listeners.ScanSaveCallback
import markers.MarkerLayout
import media.CapturedPicture
import results.FileResult
import size.PictureSize
import storage.OutputFiles
import tasks.CompleteListener
import tasks.ContinuationRecord
import tasks.FailureListener
import tasks.ListenerRecord
import tasks.ResultSource
import tasks.SuccessListener
import tasks.SuccessStep
import tasks.TaskContinuation
import tasks.TaskExecutors
import tasks.TaskHandle
import threads.WorkerThreadFactory
import util.Services
import java.io.File
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Level

class SequentialExecutorWorker : Runnable {
    /**
     * Mutable because drainQueue stores the task it is currently running here and clears it
     * afterwards, so toString can show the running task for kind 10.
     */
    var payload: Any? = null
    val target: Any?

    val kind: Int

    /**
     * General constructor; the meaning of target and payload depends entirely on kind, as decoded
     * in run().
     */
    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    override fun run() {
        // Local copies are read once at the start. Branches that use these locals never see later
        // writes to the payload field.
        var payload: Any? = this.payload
        val target: Any? = this.target
        when (kind) {
            0 -> {
                (target as ConsentController).updateEnabled(payload as Boolean?, true)
            }
            1 -> {
                // Kind 1 stores a proposed DMA consent only if its source may override the source
                // of the consent already saved under dma_consent_settings.
                val instance: ServiceComponent = target as ConsentController
                val prefsStore: PrefsStore = instance.prefs()
                prefsStore.checkOnWorker()
                prefsStore.checkOnWorker()
                val stored: DmaConsent =
                    DmaConsent.parse(prefsStore.preferences().getString("dma_consent_settings", null))
                val proposed: DmaConsent = payload as DmaConsent
                val storedSource: Int = stored.source
                val proposedSource: Int = proposed.source
                // A proposal whose source does not outrank the stored one is only logged, and the
                // saved settings stay unchanged.
                if (!ConsentPrecedence.canOverride(proposedSource, storedSource)) {
                    instance.log().info.logWith(proposedSource, "Lower precedence consent source ignored, proposed source")
                } else {
                    val editor: SharedPreferences.Editor = prefsStore.preferences().edit()
                    editor.putString("dma_consent_settings", proposed.encoded)
                    // apply() writes the preferences asynchronously. The in-memory editor state is
                    // visible at once, but the disk write may finish later.
                    editor.apply()
                    instance.log().verbose.logWith(proposed, "Setting DMA consent(FE)")
                    val host: MeasurementHost = instance.host as MeasurementHost
                    val client: ServiceClient = Services.clientOf(host)
                    // A client that uses the remote service and reports a service version below
                    // 241200 only has its uploader's pending-consent flag cleared. Every other
                    // client gets a ServiceTask(1) submitted through it.
                    if (client.usesRemoteService() && client.config().serviceVersion() < 241200) {
                        host.localUploader().setConsentPending(false)
                    } else {
                        val taskClient: ServiceClient = Services.clientOf(host)
                        val task: ServiceTask = ServiceTask(1)
                        task.client = taskClient
                        taskClient.submit(task)
                    }
                }
            }
            2 -> {
                // Kind 2 installs or clears the controller's event interceptor, after confirming
                // the controller is initialized and that the call is on its worker.
                val appMeasurementDynamiteService: AppMeasurementDynamiteService =
                    target as AppMeasurementDynamiteService
                val controller: ConsentController = appMeasurementDynamiteService.a.consentController
                MeasurementHost.checkInitialized(controller)
                val interceptor: CameraCallbacks? = payload as CameraCallbacks?
                controller.checkOnWorker()
                controller.ensureInitialized()
                val previous: CameraCallbacks? = controller.eventInterceptor
                // An interceptor can only be installed when none is set, or set again to the same
                // one. Any other change fails checkState, except clearing a set interceptor to
                // null, which is always allowed.
                if (interceptor != null && interceptor !== previous) {
                    Checks.checkState("EventInterceptor already set.", previous == null)
                }
                controller.eventInterceptor = interceptor
            }
            3 -> {
                // Kind 3 reports the current screen to the connected measurement service. With no
                // service bound it only logs an error.
                val client: ServiceClient = target as ServiceClient
                val service: MeasurementService? = client.service
                if (service == null) {
                    client.log().error.log("Failed to send current screen to service")
                } else try {
                    val screen: ScreenInfo? = payload as ScreenInfo?
                    if (screen == null) {
                        service.setCurrentScreen(0L, null, null, (client.host as MeasurementHost).context.packageName)
                    } else {
                        service.setCurrentScreen(
                            screen.screenId,
                            screen.screenName,
                            screen.screenClass,
                            (client.host as MeasurementHost).context.packageName
                        )
                    }
                    // Activity is recorded only after a successful call. A RemoteException skips
                    // it and is logged instead.
                    client.recordActivity()
                } catch (e: RemoteException) {
                    client.log().error.logWith(e, "Failed to send current screen to the service")
                }
            }
            4 -> {
                // Kind 4 handles a lost service connection. Only the first disconnect acts: it
                // nulls the service, logs the component, and reconnects, while a repeat finds
                // service already null and does nothing.
                val connectionHandler: ServiceConnectionHandler = target as ServiceConnectionHandler
                val client: ServiceClient = connectionHandler.client
                client.checkOnWorker()
                if (client.service != null) {
                    client.service = null
                    client.log().verbose.logWith(
                        payload as ComponentName?,
                        "Disconnected from device MeasurementService"
                    )
                    client.checkOnWorker()
                    client.reconnect()
                }
            }
            5 -> {
                // Kind 5 appends the target Runnable to the runner's pending list, creating the
                // list on first use, and then asks the runner to run what is pending.
                val runner: DeferredRunner = payload as DeferredRunner
                runner.ensureReady()
                runner.worker().checkOnWorker()
                if (runner.pendingTasks == null) {
                    runner.pendingTasks = ArrayList()
                }
                runner.pendingTasks.add(target as Runnable?)
                runner.runPending()
            }
            // Kind 6 hands the payload File, possibly null, to the callback held by the FileResult
            // target.
            6 -> ((target as FileResult).callback as FileCallback).onFile(payload as File?)
            7 -> {
                // Kind 7 logs the frame's timestamp at level 0 before walking the view's processor
                // list.
                val callbacks: CameraCallbacks = target as CameraCallbacks
                val logger: EngineLogger = callbacks.logger as EngineLogger
                val arr: Array<Any?> = arrayOfNulls<Any>(3)
                arr[0] = "dispatchFrame: executing. Passing"
                val frame: CameraFrame = payload as CameraFrame
                arr[1] = frame.timestamp()
                arr[2] = "to processors."
                logger.log(0, *arr)
                for (processor in (callbacks.view as CameraView).P) {
                    // Entries cannot be processed: a non-null one fails the cast, a null one fails the call.
                    if (processor != null) {
                        throw ClassCastException()
                    }
                    try {
                        throw NullPointerException()
                    } catch (e: Exception) {
                        (callbacks.logger as EngineLogger).log(2, "Frame processor crashed:", e)
                    }
                }
                frame.release()
            }
            8 -> {
                // Kind 8 wraps the captured data in a CapturedPicture and offers it to every
                // registered picture listener, choosing where to save by the listener's kind.
                val picture: CapturedPicture = CapturedPicture(payload as gF?)
                for (listener in ((target as CameraCallbacks).view as CameraView).O as CopyOnWriteArrayList<PictureListener>) {
                    when (listener.kind) {
                        // Listener kind 0 belongs to a ReplacePartActivity. The picture always
                        // goes to a new file from that activity's project store, with
                        // ReplaceSaveCallback variant 9.
                        0 -> {
                            val activity: ReplacePartActivity = listener.owner as ReplacePartActivity
                            val files: OutputFiles = OutputFiles(activity.projectStore)
                            picture.save(files.newFile(), ReplaceSaveCallback(9, activity))
                        }
                        else -> {
                            Log.d("TAG", "onPictureTaken: " + (picture.size as PictureSize?) + "/" + picture.rotation)
                            val activity: ScannerActivity = listener.owner as ScannerActivity
                            val currentPart: ScanPart? = activity.getSelectedPart()
                            // With a part selected, the picture overwrites the part's own file
                            // path, unless the part's uri starts with content:, which cannot be
                            // used as a File path, so a new file is made instead. Callback variant
                            // 1 is used in both cases.
                            if (currentPart != null) {
                                val files: OutputFiles = OutputFiles(activity.projectCreator)
                                val uri: String = currentPart.uri
                                picture.save(
                                    if (uri.startsWith("content:")) files.newFile() else File(
                                        uri
                                    ),
                                    ScanSaveCallback(1, activity)
                                )
                            } else {
                                // With no part selected, a new file is always created and callback
                                // variant 2 is used.
                                val files: OutputFiles = OutputFiles(activity.projectCreator)
                                picture.save(files.newFile(), ScanSaveCallback(2, activity))
                            }
                        }
                    }
                }
            }
            9 -> {
                // Kind 9 moves the marker stored at key 1 so that it is centred on the touched
                // point. The gesture passed to the kind 9 constructor is not kept.
                val callbacks: CameraCallbacks = target as CameraCallbacks
                val markerLayout: MarkerLayout = (callbacks.view as CameraView).V
                val points: Array<PointF> = arrayOf(payload as PointF)
                val view: View? = markerLayout.markers.get(1) as View?
                if (view != null) {
                    // Clearing the animation first stops a running marker animation from
                    // overriding the new translation.
                    view.clearAnimation()
                    val point: PointF = points[0]
                    // Centring subtracts half the size, using integer halves, and truncates the
                    // result. For example, point (100.6, 200) with a 41 by 60 view gives
                    // 100.6-20=80.6, which becomes 80, and 200-30=170.
                    val x: Float = (point.x - view.width / 2).toInt().toFloat()
                    val y: Float = (point.y - view.height / 2).toInt().toFloat()
                    view.translationX = x
                    view.translationY = y
                }
                for (listener in (callbacks.view as CameraView).O as CopyOnWriteArrayList<PictureListener>) {
                    listener.javaClass
                }
            }
            // Kind 10 drains the executor queue. RuntimeExceptions from single tasks are caught
            // inside drainQueue, so only an Error reaches this catch.
            10 -> try {
                drainQueue()
            } catch (th: Error) {
                // After an Error the executor is forced back to state 1 (IDLE) under the queue
                // lock, so a later submission can start a new drain. The Error is then rethrown.
                synchronized((target as TaskQueueExecutor).queue) {
                    target.state = 1
                }
                throw th
            }
            11 -> {
                // Kind 11 builds request parcels from the loader's context and the target request
                // data and loads an ad through the loader's manager. A RemoteException is logged
                // rather than thrown.
                val loader: AdRequestLoader = payload as AdRequestLoader
                try {
                    loader.manager.loadAd(AdRequestParcels.create(loader.context, target as AdRequestData?))
                } catch (e: RemoteException) {
                    AdLog.error("Failed to load ad.", e)
                }
            }
            12 -> {
                // Kind 12 loads the wrapped request into the banner's delegate. An
                // IllegalStateException is passed on with the tag BaseAdView.loadAd instead of
                // propagating.
                val bannerView: BannerView = payload as BannerView
                try {
                    bannerView.delegate.loadAd((target as AdRequestWrapper).request)
                } catch (e2: IllegalStateException) {
                    fc.a(bannerView.context).d("BaseAdView.loadAd", e2)
                }
            }
            13 -> {
                // Kinds 13 to 15 change one setting on the legacy camera. Parameters are read,
                // edited, and written back only when the apply step returns true, which avoids a
                // setParameters call when nothing changed.
                val parameters: Camera.Parameters =
                    (target as LegacyCameraEngine).camera.parameters
                if (target.applyFlash(parameters, payload as FlashMode?)) {
                    target.camera.setParameters(parameters)
                }
            }
            14 -> {
                val parameters: Camera.Parameters =
                    (target as LegacyCameraEngine).camera.parameters
                if (target.applyWhiteBalance(parameters, payload as WhiteBalanceMode?)) {
                    target.camera.setParameters(parameters)
                }
            }
            15 -> {
                val parameters: Camera.Parameters =
                    (target as LegacyCameraEngine).camera.parameters
                if (target.applyHdr(parameters, payload as HdrMode?)) {
                    target.camera.setParameters(parameters)
                }
            }
            // Kinds 16 and 17 do the same on the modern engine. The request builder is edited in
            // place and the repeating request is re-issued only when the apply step returns true.
            16 -> if ((target as ModernCameraEngine).applyWhiteBalance(target.requestBuilder, payload as WhiteBalanceMode?)) {
                target.applyRepeatingRequest()
            }
            17 -> if ((target as ModernCameraEngine).applyHdr(target.requestBuilder, payload as HdrMode?)) {
                target.applyRepeatingRequest()
            }
            18 -> {
                // Kind 18 handles an engine error. A CameraException is always dispatched to the
                // engine callback, after a destroy(false) first when its reason is 1, 2 or 3.
                val error: Throwable? = payload as Throwable?
                if (error is CameraException) {
                    val engine: CameraEngine = target as CameraEngine
                    val reason: Int = error.reason
                    if (reason == 3 || reason == 1 || reason == 2) {
                        val logger: EngineLogger =
                            CameraEngine.LOG
                        logger.log(3, "EXCEPTION:", "Got CameraException. Since it is unrecoverable, executing destroy(false).")
                        engine.destroy(0, false)
                    }
                    val logger: EngineLogger = CameraEngine.LOG
                    logger.log(3, "EXCEPTION:", "Got CameraException. Dispatching to callback.")
                    engine.callback.dispatchError(error)
                } else {
                    // Any other throwable, null included, destroys the engine with destroy(true)
                    // and is rethrown on this thread. A non-RuntimeException, including an Error
                    // or null, is wrapped in a RuntimeException.
                    val engine: CameraEngine = target as CameraEngine
                    val logger: EngineLogger = CameraEngine.LOG
                    logger.log(3, "EXCEPTION:", "Unexpected error! Executing destroy(true).")
                    engine.destroy(0, true)
                    logger.log(3, "EXCEPTION:", "Unexpected error! Throwing.")
                    if (error is RuntimeException) {
                        throw error
                    }
                    throw RuntimeException(error)
                }
            }
            19 -> {
                // Kind 19 runs a continuation on a finished task and settles the record's
                // ResultSource with a result, an exception or cancellation.
                val task: TaskHandle = payload as TaskHandle
                val record: ListenerRecord = target as ListenerRecord
                // A canceled task never reaches the continuation; cancellation is passed on
                // directly.
                if (task.isCanceled()) {
                    (record.listener as ResultSource).setCanceled()
                } else {
                    val result: Any?
                    try {
                        result = (record.subject as TaskContinuation).continueFrom(task)
                    } catch (e3: RuntimeExecutionException) {
                        // A RuntimeExecutionException is unwrapped to its cause when that cause is
                        // an Exception, so the consumer sees the original failure. Otherwise the
                        // wrapper itself is reported.
                        if (e3.cause is Exception) {
                            (record.listener as ResultSource).setException(e3.cause as Exception)
                        } else {
                            (record.listener as ResultSource).setException(e3)
                        }
                        return
                    } catch (e4: Exception) {
                        (record.listener as ResultSource).setException(e4)
                        return
                    }
                    (record.listener as ResultSource).setResult(result)
                }
            }
            20 -> {
                // Kind 20 runs a continuation that returns another task, then waits for that task
                // by registering the record for its success, failure and cancellation.
                val record: ContinuationRecord = target as ContinuationRecord
                val next: TaskHandle?
                try {
                    next = (record.continuation as TaskContinuation).continueFrom(payload as TaskHandle?) as TaskHandle?
                } catch (e5: RuntimeExecutionException) {
                    if (e5.cause is Exception) {
                        record.resultSource.setException(e5.cause as Exception)
                    } else {
                        record.resultSource.setException(e5)
                    }
                    return
                } catch (e6: Exception) {
                    record.resultSource.setException(e6)
                    return
                }
                // A null task from the continuation is turned into a failure, because there would
                // be nothing to listen to.
                if (next == null) {
                    record.onFailure(NullPointerException("Continuation returned null"))
                } else {
                    // The immediate executor delivers the next task's outcome on whichever thread
                    // completes it, with no extra hop.
                    val executor: ImmediateExecutor = TaskExecutors.immediate
                    next.addSuccessListener(executor, record)
                    next.addFailureListener(executor, record)
                    next.addCanceledListener(executor, record)
                }
            }
            // Kinds 21 to 23 deliver one outcome to a listener while holding the lock of the
            // record's subject. A null listener is skipped, so a record whose listener has been
            // cleared receives nothing.
            21 -> synchronized((target as ListenerRecord).subject) {
                val listener: CompleteListener? = target.listener as CompleteListener?
                if (listener != null) {
                    listener.onComplete(payload as TaskHandle?)
                }
            }
            22 -> synchronized((target as ListenerRecord).subject) {
                val listener: FailureListener? = target.listener as FailureListener?
                if (listener != null) {
                    // A failed task must carry an exception; checkNotNull enforces this before the
                    // failure listener is called.
                    val exception: Exception? = (payload as TaskHandle).getException()
                    Checks.checkNotNull(exception)
                    listener.onFailure(exception)
                }
            }
            23 -> synchronized((target as ListenerRecord).subject) {
                val listener: SuccessListener? = target.listener as SuccessListener?
                if (listener != null) {
                    // Kind 23 passes the task's result to the success listener.
                    listener.onSuccess((payload as TaskHandle).getResult())
                }
            }
            24 -> {
                // Kind 24 runs a success step on the finished task's result. The step's outcome is
                // chained in the same way as kind 20.
                val record: ContinuationRecord = target as ContinuationRecord
                val next: TaskHandle?
                try {
                    next = (record.continuation as SuccessStep).then((payload as TaskHandle).getResult())
                } catch (e7: RuntimeExecutionException) {
                    if (e7.cause is Exception) {
                        record.onFailure(e7.cause as Exception)
                    } else {
                        record.onFailure(e7)
                    }
                    return
                } catch (e8: CancellationException) {
                    record.onCanceled()
                    return
                } catch (e9: Exception) {
                    record.onFailure(e9)
                    return
                }
                if (next == null) {
                    record.onFailure(NullPointerException("Continuation returned null"))
                } else {
                    val executor: ImmediateExecutor = TaskExecutors.immediate
                    next.addSuccessListener(executor, record)
                    next.addFailureListener(executor, record)
                    next.addCanceledListener(executor, record)
                }
            }
            // Kind 25 runs the Callable target and stores its value in the ResultSource payload.
            // An Exception is stored as is, and any other Throwable is wrapped in a
            // RuntimeException first.
            25 -> try {
                (payload as ResultSource).setResult((target as Callable<*>).call())
            } catch (e10: Exception) {
                (payload as ResultSource).setException(e10)
            } catch (th2: Throwable) {
                (payload as ResultSource).setException(RuntimeException(th2))
            }
            26 -> {
                // Kind 26 reopens the album that was last chosen in the picker, using the album
                // cursor in the payload. The image_picker preferences are opened lazily on first
                // use.
                val matisseActivity: MatisseActivity = target as MatisseActivity
                if (matisseActivity.k0 == null) {
                    matisseActivity.k0 =
                        matisseActivity.getSharedPreferences("image_picker", 0)
                }
                val string: String? = matisseActivity.k0.getString("key_bucket_id", "")
                val isEmpty: Boolean = string!!.isEmpty()
                val selection: Rn = matisseActivity.Y
                val cursor: Cursor = payload as Cursor
                // The scan is skipped when no bucket id is stored or the cursor has no rows; the
                // previously recorded position is then kept.
                if (!isEmpty && cursor.moveToFirst()) {
                    // Counts rows until the first one whose bucket_id equals the stored id. With
                    // rows A, B, C and stored B, the loop stops at index 1. With no match, the
                    // position stays unchanged.
                    var index: Int = 0
                    while (true) {
                        val bucketId: String? =
                            cursor.getString(cursor.getColumnIndex("bucket_id"))
                        if (bucketId != null && bucketId == string) {
                            selection.a = index
                            break
                        }
                        index++
                        if (!cursor.moveToNext()) {
                            break
                        }
                    }
                }
                // The cursor is moved to the chosen row, so AlbumEntry.fromCursor below reads that
                // album, and the spinner is set to the same position.
                cursor.moveToPosition(selection.a)
                val albumsSpinner: kd = matisseActivity.b0
                val position: Int = selection.a
                (albumsSpinner.i as ListPopupWindow).setSelection(position)
                albumsSpinner.u(matisseActivity, position)
                val album: AlbumEntry = AlbumEntry.fromCursor(cursor)
                album.prepare()
                matisseActivity.j0(album)
            }
            // Kind 27 hands the payload Drawable, possibly null, to the drawable target.
            27 -> (target as DrawableTarget).setDrawable(payload as Drawable?)
            28 -> {
                // Kind 28 is the body of a worker thread. If the factory forbids network use, a
                // StrictMode policy kills the thread on any network call, and then the payload
                // Runnable runs.
                val factory: WorkerThreadFactory = target as WorkerThreadFactory
                if (factory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build()
                    )
                }
                try {
                    (payload as Runnable).run()
                } catch (th3: Throwable) {
                    factory.uncaughtThrowableStrategy.javaClass
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th3)
                    }
                }
            }
            else -> {
                // Kind 29, set by its constructor, reaches this branch. It records under cld_r the
                // milliseconds elapsed between the stored start time and now, measured on the
                // elapsedRealtime clock.
                AdServices.instance.clock.javaClass
                M0_2.v(
                    payload as il?,
                    "cld_r",
                    SystemClock.elapsedRealtime() - (target as Long)
                )
            }
        }
    }

    override fun toString(): String {
        // For kind 10, payload is non-null only while drainQueue runs a task, so the string shows
        // either that task or the executor state.
        return if (kind == 10) {
            val runnable: Runnable? = payload as Runnable?
            if (runnable != null) {
                "SequentialExecutorWorker{running=" + runnable + "}"
            } else {
                "SequentialExecutorWorker{state=" + when ((target as TaskQueueExecutor).state) {
                    // States 1 to 4 map to IDLE, QUEUING, QUEUED and RUNNING. Any other value
                    // prints as null.
                    1 -> "IDLE"
                    2 -> "QUEUING"
                    3 -> "QUEUED"
                    4 -> "RUNNING"
                    else -> "null"
                } + "}"
            }
        } else super.toString()
    }

    /**
     * Builds a kind 9 worker that moves the focus marker to pointF. The gesture argument is
     * accepted but not stored.
     */
    constructor(
        callbacks: CameraCallbacks?,
        pointF: PointF?,
        gesture: GestureEvent?
    ) {
        kind = 9
        target = callbacks as Any?
        payload = pointF as Any?
    }

    /**
     * Builds a kind 29 timing worker. The start time becomes the target and the trace becomes the
     * payload; source is not stored.
     */
    constructor(source: M0_2?, trace: il?, startTime: Long?) {
        kind = 29
        target = startTime as Any?
        payload = trace as Any?
    }

    /**
     * Builds the kind 10 queue drainer. The payload starts null, so toString shows the executor
     * state until a task runs.
     */
    constructor(executor: TaskQueueExecutor?) {
        kind = 10
        target = executor as Any?
    }

    /**
     * Same as the primary constructor but with payload first. The marker argument is not stored.
     */
    constructor(payload: Any?, target: Any?, kind: Int, marker: Boolean) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    // Runs queued tasks until the queue is empty; state 4 marks the executor as running, 1 as idle.
    fun drainQueue() {
        // Collects any interrupt seen between tasks, so tasks run with the flag cleared while the
        // drain still reports the interrupt at the end.
        var interruptedWhileRunning: Boolean = false
        var markedRunning: Boolean = false
        try {
            while (true) {
                synchronized((target as TaskQueueExecutor).queue) {
                    // The executor is claimed only on the first pass. If it is already in state 4,
                    // another drain is running, so this one returns without taking a task.
                    if (!markedRunning) {
                        if (target.state == 4) {
                            return
                        }
                        // runCount grows once per drain that claims the executor, not once per
                        // task.
                        target.runCount += 1
                        target.state = 4
                        markedRunning = true
                    }
                    // Polling and the empty check share one lock with the state change, so a task
                    // queued concurrently is either taken here or finds the state already set to
                    // IDLE.
                    payload = target.queue.poll() as Runnable?
                    if (payload == null) {
                        target.state = 1
                        return
                    }
                }
                // Thread.interrupted() clears the flag before each task, so one task's interrupt
                // does not leak into the next.
                interruptedWhileRunning = interruptedWhileRunning or
                        Thread.interrupted()
                try {
                    (payload as Runnable).run()
                } catch (e: RuntimeException) {
                    // A failing task is logged at SEVERE and the loop continues with the next
                    // queued task.
                    TaskQueueExecutor.LOGGER.log(
                        Level.SEVERE,
                        "Exception while executing runnable " + payload,
                        e
                    )
                } finally {
                    // Cleared after every task, even a failing one, so toString stops reporting it
                    // as running.
                    payload = null
                }
            }
        } finally {
            // Restores the interrupt flag cleared by Thread.interrupted()
            if (interruptedWhileRunning) {
                Thread.currentThread().interrupt()
            }
        }
    }
}
