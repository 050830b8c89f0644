package app.listener

import app.reading.FilterZipHandler
import com.google.android.gms.tasks.OnSuccessListener

/** Success sink of a download task; kind 3 hands the finished filter-pack download to its FilterZipHandler. */
class ListenerWrapper(val kind: Int, val target: Any?) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (kind) {
            3 -> (target as FilterZipHandler).onDownloaded()
            // kind 5: completes a chained task with the result
            5 -> (target as com.google.android.gms.tasks.TaskCompletionSource<Any?>).setResult(result)
        }
    }
}
