/*
 * Chooses by kind how a download snapshot is handled: kind 0 only reads byte counts and returns
 * Unit, while any other kind passes target as a File, the callback and the snapshot to
 * OtherProvider.onDownloadSuccess and returns its result.
 */
package app.reading

import com.google.firebase.storage.FileDownloadTask.TaskSnapshot
import com.rendanex.ad.other.OtherProvider
import java.io.File

class DownloadCallback(private val kind: Int, private val target: Any?, private val callback: Any?):
    (TaskSnapshot) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(snapshot: TaskSnapshot): Any {
        return when (kind) {
            0 -> {
                if (target != null) {
                    val total = snapshot.totalByteCount
                    if (total > 0) {
                        val progress = snapshot.bytesTransferred * 100 / total
                    }
                }
                Unit
            }
            else -> OtherProvider.onDownloadSuccess(target as File, callback as ((Boolean) -> Unit)?, snapshot)
        }
    }

}
