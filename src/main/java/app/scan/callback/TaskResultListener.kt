/*
 * Routes one success callback by kind, with host, data and extra cast to whatever that kind needs,
 * so a kind that does not match its arguments fails with a ClassCastException. Kinds 0 to 2 turn a
 * TempSegmentResult into a mask bitmap sized to the source bitmap and save it as the mask file for
 * an image URI. ReplacePartActivity then returns the URI, while scanning and preparation move on
 * to the next item. Kind 3 links a SuccessContinuation to a TaskCompletionSource, and any other
 * kind handles a task result for a CrashlyticsRemoteConfigListener.
 */
package app.scan.callback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import app.listener.ListenerWrapper
import app.mask.MaskRenderer
import app.scan.prepare.FailureListener
import app.segment.TempSegmentResult
import app.util.FileUtils
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.model.ScanPart
import com.rendanex.pdfscanner.ui.scan.ReplacePartActivity
import com.rendanex.pdfscanner.ui.scan.ScannerActivity
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import java.util.concurrent.Executor

class TaskResultListener(
    private val kind: Int,
    private val host: Any,
    private val data: Any,
    private val extra: Any
) : OnSuccessListener<Any?> {

    override fun onSuccess(value: Any?) {
        when(kind) {
            0 -> {
                val result = value as TempSegmentResult?
                val activity = host as ReplacePartActivity
                // A finishing activity gets no mask written and no result set.
                if (activity.isFinishing) return

                // The mask is saved before the result is set; the arg_result_uri result matches
                // the one ReplaceFailureListener sends on failure.
                val uri = data as String
                val path = activity.projectStore!!.getMaskFile(uri)
                val source = extra as Bitmap
                // result must be non-null; the mask is rendered at the source bitmap's width and
                // height.
                val map = MaskRenderer.toBitmap(result!!, source.width, source.height)
                FileUtils.saveBitmap(path.path, map)

                val intent = Intent()
                intent.putExtra("arg_result_uri", uri)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                return
            }
            1 -> {
                val result = value as TempSegmentResult?
                Log.d("onResult", "runSegment success")
                val activity = host as ScannerActivity
                // segmenting is cleared first, and the mask path is stored on the part before
                // onPartSegmented and segmentNextPart run, so the next part starts only after this
                // one is recorded.
                activity.segmenting = false
                val part = data as ScanPart
                Log.d("TAG", "runSegment done: " + part.uri)
                val path = activity.projectStorage!!.getMaskFile(part.uri)
                val source = extra as Bitmap
                val map = MaskRenderer.toBitmap(result!!, source.width, source.height)
                FileUtils.saveBitmap(path.path, map)
                part.maskPath = path.path
                ScannerActivity.onPartSegmented(activity, part)
                ScannerActivity.segmentNextPart(activity)
                return
            }
            2 -> {
                val result = value as TempSegmentResult?
                val activity = host as PrepareScanActivity
                // Same flow per page, using its single part's origin URI to pick the mask file.
                activity.isSegmenting = false
                val page = data as Page
                val singlePart = page.singlePart()
                Log.d("TAG", "runSegment done: " + singlePart.originUri())
                val path = activity.projectStore!!.getMaskFile(singlePart.originUri())
                val source = extra as Bitmap
                val map = MaskRenderer.toBitmap(result!!, source.width, source.height)
                FileUtils.saveBitmap(path.path, map)
                singlePart.maskPath = path.path
                PrepareScanActivity.onPageSegmented(activity, page)
                PrepareScanActivity.segmentNextPage(activity)
                return
            }
            3 -> {
                // chains the continuation's task into the completion task
                val continuation = host as SuccessContinuation<Any?, Any?>
                val completion = data as TaskCompletionSource<Any?>
                val snapshot = value
                val task: Task<Any?>
                // Anything that then throws completes the source with an exception instead of
                // escaping; a RuntimeExecutionException is unwrapped to its cause when that cause
                // is an Exception.
                try {
                    task = continuation.then(snapshot)
                } catch (exc: RuntimeExecutionException) {
                    if (exc.cause is Exception) {
                        completion.setException(exc.cause as Exception)
                        return
                    }
                    completion.setException(exc)
                    return
                } catch (exc: Exception) {
                    completion.setException(exc)
                    return
                }
                // The returned task's success and failure each get a listener holding the
                // completion source, and its cancellation cancels the token source.
                task.addOnSuccessListener(ListenerWrapper(5, completion))
                task.addOnFailureListener(FailureListener(2, completion))
                val cancellation = extra as CancellationTokenSource
                task.addOnCanceledListener { cancellation.cancel() }
                return
            }
            else -> {
                val source = data as Task<*>
                val subscriber = extra as CrashlyticsRemoteConfigListener
                val handler = host as s2.f_2
                try {
                    // A null result publishes nothing.
                    val container = source.result as y4.c_2?
                    if (container != null) {
                        val rolloutsState = (handler.b as g8.a_2).g(container)
                        (handler.c as Executor).execute(z4.a_2(subscriber, rolloutsState, 0))
                    }
                } catch (e: FirebaseRemoteConfigException) {
                    // A FirebaseRemoteConfigException is logged and swallowed rather than
                    // rethrown.
                    Log.w(
                        "FirebaseRemoteConfig",
                        "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                        e
                    )
                }
                return
            }
        }
    }
}
