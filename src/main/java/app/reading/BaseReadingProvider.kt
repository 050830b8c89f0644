/*
 * Stores per-document reading state on disk: a provider holds a document path in holder, a viewer
 * activity in context and a readingId that names a folder under the activity's files directory.
 * readingDir resolves that folder and creates it when missing. The helpers write bitmaps into it,
 * read log.json into a class the caller supplies, and read content.json as a ContentWrapper. When
 * content.json gives nothing, loadContents falls back to exportFullContent, which subclasses
 * implement to extract page content and save it. context must be a BaseFileViewerActivity before
 * readingDir is used, or the cast throws.
 */
package app.reading

import android.graphics.Bitmap
import android.util.Log
import app.util.FileUtils
import app.util.JsonParser
import app.viewer.BaseFileViewerActivity
import com.rendanex.pdfscanner.model.Content
import com.rendanex.pdfscanner.model.ContentWrapper
import java.io.File
import java.util.ArrayList

/**
 * The path constructor stores the file path in holder, the activity in context and an empty
 * readingId.
 */
abstract class BaseReadingProvider {
    var holder: Any? = null
    var readingId: Any? = null
    var context: Any? = null

    constructor(path: String, context: BaseFileViewerActivity<*>) {
        holder = path
        this.context = context
        readingId = ""
    }

    constructor()

    abstract fun exportFullContent(): ArrayList<Content>

    /** Exports the whole text into content.json. */
    open fun reset() {
        exportFullContent()
    }

    open fun release() {}

    open fun close() {}

    /**
     * Recomputed on every access, so it follows later changes to readingId, and creates the folder
     * on demand.
     */
    val readingDir:File
        get() {
            val dir = File((context as BaseFileViewerActivity<*>).filesDir, "reading/$readingId")
            if (!dir.exists()){
                dir.mkdirs()
            }
            return dir
        }

    fun saveBitmap(fileName:String, bitmap: Bitmap):String{
        val thumb = File(readingDir, fileName)
        FileUtils.writeBitmap(thumb.path,bitmap)
        return thumb.path
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> loadLog(cls: Class<T>):T? {
        val log = File(readingDir, "log.json")
        if (log.exists()) {
            val json = FileUtils.readText(log)
            // A zero-length log returns null, just as a missing one does.
            if (json!!.isNotEmpty()) {
                val parser = JsonParser()
                return parser.fromJson(cls, json) as T
            }
        }
        return null
    }

   open fun loadContents():MutableList<Content>{
       val contentFile = File(readingDir,CONTENT_FILE)
       Log.d("BaseReading", "BaseReading: ${contentFile.exists()}/${contentFile.length()}")
       if(contentFile.exists()||contentFile.length()>0){
           val json = FileUtils.readText(contentFile)
           if(json!!.isNotEmpty()){
               val contents = JsonParser().fromJson(ContentWrapper::class.java,json) as ContentWrapper
               return contents.list.toMutableList()
           }
       }
       return exportFullContent()
    }

    companion object {
        const val CONTENT_FILE = "content.json"
        const val LOG_FILE="log.json"
    }

}
