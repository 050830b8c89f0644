package app.reading

import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.OnProgressListener

/** Progress of the filter-pack download; nothing shows it, so it is only logged. */
class DownloadProgressListener(val kind: Int) : OnProgressListener<FileDownloadTask.TaskSnapshot> {
    override fun onProgress(snapshot: FileDownloadTask.TaskSnapshot) {
        android.util.Log.d("FilterEditor", "progress ${snapshot.bytesTransferred}/${snapshot.totalByteCount}")
    }
}
