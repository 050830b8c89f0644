package app.reading

import com.google.firebase.storage.c_2
import com.rendanex.ad.other.OtherProvider
import java.io.File

class DownloadCallback(private val kind: Int, private val target: Any?, private val callback: Any?):
    (c_2) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(snapshot: c_2): Any {
        return when (kind) {
            0 -> {
                if (target != null) {
                    val total = snapshot.c.p
                    // Skipped when the total is zero, which avoids dividing by zero.
                    if (total > 0) {
                        // Integer percentage: 50 of 200 gives 25.
                        val progress = snapshot.b * 100 / total
                    }
                }
                Unit
            }
            else -> OtherProvider.onDownloadProgress(target as File, callback as (Any?) -> Any?, snapshot)
        }
    }

}
