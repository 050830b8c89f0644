package app.reading

import J2.B_2
import U4.o_2
import U4.p_2
import android.graphics.Bitmap
import android.media.MediaActionSound
import android.util.Log
import app.util.FileUtils
import app.util.JsonParser
import com.google.android.gms.internal.ads.gF
import com.google.mlkit.common.MlKitException
import app.viewer.BaseFileViewerActivity
import com.rendanex.pdfscanner.model.Content
import com.rendanex.pdfscanner.model.ContentWrapper
import com.otaliastudios.cameraview.CameraView
import f0.E_2
import h6.r_2
import java.io.File
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

/**
 * Which constructor ran decides what the untyped fields hold. The path constructor stores a file
 * path, the activity and an empty readingId. The second constructor puts its two arguments into
 * holder and readingId and leaves context null.
 */
abstract class BaseReadingProvider {
    var holder: Any? = null
    var readingId: Any? = null
    var context: Any? = null

    constructor(path: String, context: BaseFileViewerActivity) {
        holder = path
        this.context = context
        readingId = ""
    }

    constructor(result: gF?, listener: r_2?) {
        holder = result
        readingId = listener
    }

    constructor()

    @Throws(MlKitException::class)
    abstract fun recognize(input: W4.a_2): Any
    abstract fun exportFullContent(): ArrayList<Content>

    abstract fun reset()
    abstract fun release()

    abstract fun close()

    /**
     * Resolves to filesDir/reading/<readingId> and creates it on first access. It casts context,
     * so it only works once context holds a BaseFileViewerActivity.
     */
    val readingDir:File
        get() {
            val dir = File((context as BaseFileViewerActivity).filesDir, "reading/$readingId")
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
            if (json!!.isNotEmpty()) {
                val parser = JsonParser()
                return parser.fromJson(cls, json) as T
            }
        }
        return null
    }

    fun cancel()
    {
        // Acts only when readingId holds a listener. Both slots are cleared afterwards, so a
        // second call does nothing.
        val listener: x6.f_2? = readingId as r_2?
        if(listener!=null) {
            listener.a(holder as gF?, context as Exception?)
            readingId = null
            holder = null
        }
    }

    fun playShutter(slient:Boolean)
    {
        val listener = readingId as r_2?
        if (listener != null) {
            val callbacks = listener.c
            val cameraView = callbacks.c as CameraView
            if (!slient) {
                if (cameraView.a) {
                    // The MediaActionSound is created on first use and then reused.
                    if (cameraView.M == null) {
                        cameraView.M = MediaActionSound()
                    }
                    cameraView.M.play(0)
                }
            }
            // Posted whether or not the shutter sound played.
            cameraView.F.post(f6.f_2(callbacks, 6, 0.toByte()))
        }
    }

    // Runs the callable on the executor unless the token is already cancelled
    fun runAsync(executor: Executor, callable: Callable<*>, token: E_2): i3.q_2 {
        // The counter held in readingId must be above zero before anything is scheduled.
        B_2.l((readingId as AtomicInteger).get() > 0)
        if ((token.b as i3.q_2).m()) {
            val cancelled = i3.q_2()
            cancelled.s()
            return cancelled
        }
        val tokenSource = i3.a_2()
        val completion = i3.i_2(tokenSource.a)
        val onFailure = o_2(executor, token, tokenSource, completion)
        val runner = p_2(0, this, token, tokenSource, callable, completion)
        (holder as A0.b_2).f(runner, onFailure)
        return completion.a
    }

   /**
    * Prefers the cached content.json. A missing file or empty text falls back to
    * exportFullContent, which rebuilds the list.
    */
   open fun loadContents():MutableList<Content>{
       val contentFile = File(readingDir,CONTENT_FILE)
       Log.d("BaseReading", "BaseReading: ${contentFile.exists()}/${contentFile.length()}")
       if(contentFile.exists()||contentFile.length()>0){
           val json = FileUtils.readText(contentFile)
           if(json!!.isNotEmpty()){
               val contents = JsonParser().fromJson(ContentWrapper::class.java,json) as ContentWrapper
               return contents.list
           }
       }
       return exportFullContent()
    }

    companion object {
        /**
         * Both files live inside readingDir, so each reading id has its own copy.
         */
        const val CONTENT_FILE = "content.json"
        const val LOG_FILE="log.json"
    }

}
