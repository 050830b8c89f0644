/*
 * Connects Android storage with the two interfaces implemented here as c_2 and s_2. saveBitmap()
 * writes a JPEG through the content resolver, and cacheUri() turns a name under a cache directory
 * into a FileProvider URI; both log the failures they catch rather than throwing. e() validates a
 * b_2 configuration and rebuilds it before passing its fields to B0.e_2. i() picks an n_2 variant
 * from the type given at construction.
 */
package app.storage

import A0.b_2
import A0.c_2
import A0.d_2
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStream
import o1.n_2
import o1.r_2
import o1.s_2
import o1.x_2

public class FileWriter(
    private val context: Context,
    private val type: Int
) : c_2, s_2 {

    /**
     * Compresses at quality 100, the maximum. A null stream means nothing is written, and only
     * FileNotFoundException is caught, followed by a close attempt and a log entry.
     */
    public fun saveBitmap(bitmap: Bitmap, uri: Uri) {
        val format = Bitmap.CompressFormat.JPEG
        Log.d("FileWriter", "saveBitmap: $uri")
        var outputStream: OutputStream? = null
        try {
            outputStream = context.contentResolver.openOutputStream(uri)
            if (outputStream != null) {
                bitmap.compress(format, 100, outputStream)
                outputStream.close()
            }

        } catch (e: FileNotFoundException) {
            try {
                outputStream?.close()
            } catch (ignored: Exception) {
            }
            Log.d("T3", "saveImageQ: ", e)
        }
    }

    /**
     * The folder is created if missing, but the file itself is not. The URI uses the authority
     * packageName + ".provider", and any exception, including one from getUriForFile, is logged
     * and gives null.
     */
    public fun cacheUri(folderName: String?, cacheDir: File?, name: String?): Uri? {
        try {
            val folder = File(cacheDir, folderName)
            if (!folder.exists()) {
                folder.mkdirs()
            }

            val file = File(folder, name)
            val uri =
                FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            return uri;
        } catch (e: Exception) {
            Log.e("FileWriter", "cacheUri: ", e)
            return null
        }
    }

    /**
     * Reads the callback from n and the name from i; TextUtils.isEmpty rejects both null and empty
     * names. A new b_2 is built with true as its fourth argument, and its c, i, n and b fields are
     * passed to B0.e_2.
     */
    public override fun e(configuration: b_2): d_2 {
        val callback = configuration.n as f0.e_2?
            ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        val context: Context? = this.context
        if (context == null) {
            throw IllegalArgumentException("Must set a non-null context to create the configuration.")
        }
        val str = configuration.i as String?
        if (TextUtils.isEmpty(str)) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        val noBackupConfiguration = b_2(context, str, callback, true, 0)

        return B0.e_2(
            noBackupConfiguration.c as Context?,
            noBackupConfiguration.i as String?,
            noBackupConfiguration.n as f0.e_2?,
            noBackupConfiguration.b
        )
    }

    /**
     * loaderFactory is not used. Type 3 gives n_2(context, 0), and every other type, including the
     * default 1 from the secondary constructor, gives n_2(context, 2).
     */
    public override fun i(loaderFactory: x_2?): r_2 =
        when (this.type) {
            3 -> n_2(context, 0)
            else -> n_2(context, 2)
        }

    constructor(context: Context) : this(context, 1)
}
