package app.reading

import android.util.Log
import app.ui.callback.UiCallbackHandler
import com.google.android.gms.tasks.OnFailureListener

/** A failed filter-pack download: the filters unpacked earlier (if any) are still listed. */
class DownloadErrorListener(val callback: UiCallbackHandler) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.d("FilterEditor", "download failed: $e")
        callback.loadFilter()
    }
}
