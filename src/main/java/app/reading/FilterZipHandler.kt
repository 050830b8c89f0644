package app.reading

import android.util.Log
import app.ui.callback.UiCallbackHandler
import net.lingala.zip4j.ZipFile
import java.io.File

/**
 * Receives the downloaded filter pack: unpacks [zipFile] into the filter folder, records the unpacked names
 * in [filterFile] (whose date starts the 10 h freshness window), deletes the zip and lets [callback] list the
 * filters.
 */
class FilterZipHandler(
    val filterFile: File,
    val zipFile: File,
    val loader: FilterDownloader,
    val callback: UiCallbackHandler
) {
    fun onDownloaded() {
        try {
            val folder = loader.getFilterFolder()
            folder.mkdirs()
            ZipFile(zipFile).extractAll(folder.path)
            val names = folder.walkTopDown().filter { it.isFile }.map { it.name }.toList()
            filterFile.parentFile?.mkdirs()
            filterFile.writeText(names.joinToString("\n"))
        } catch (e: Exception) {
            Log.e("FilterZipHandler", "unzip failed", e)
        } finally {
            zipFile.delete()
        }
        callback.loadFilter()
    }
}
