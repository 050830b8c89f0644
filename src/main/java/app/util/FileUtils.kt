package app.util

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import java.io.File
import java.io.FileOutputStream

/**
 * File helpers: name validation, text and bitmap files, raw resources.
 */
object FileUtils {
    private const val TAG = "FileUtils"

    /** Characters a file name may not contain. */
    private val INVALID = charArrayOf('/', '\\', ':', '*', '?', '"', '<', '>', '|', '\n', '\r', '\t', '\u0000')

    /** A non-blank name of at most 255 characters, without path or reserved characters. */
    @JvmStatic
    fun isValidName(name: String?): Boolean {
        if (name == null || name.isBlank() || name.length > 255) return false
        if (name == "." || name == "..") return false
        return name.none { it in INVALID }
    }

    /** The file's text, or null when it can't be read. */
    @JvmStatic
    fun readText(file: File): String? {
        return try {
            file.readText()
        } catch (e: Exception) {
            Log.e(TAG, "readText: $file", e)
            null
        }
    }

    /** Writes [text] into [file], creating its folder. */
    @JvmStatic
    fun writeText(file: File, text: String): Boolean {
        return try {
            file.parentFile?.mkdirs()
            file.writeText(text)
            true
        } catch (e: Exception) {
            Log.e(TAG, "writeText: $file", e)
            false
        }
    }

    /** The text of a raw resource. */
    @JvmStatic
    fun readRaw(context: Context, resId: Int): String {
        return context.resources.openRawResource(resId).bufferedReader().use { it.readText() }
    }

    /** Saves [bitmap] at [path]: PNG for a .png name, JPEG otherwise. */
    @JvmStatic
    fun writeBitmap(path: String, bitmap: Bitmap): Boolean {
        val format = if (path.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        return saveBitmap(bitmap, format, path)
    }

    @JvmStatic
    fun saveBitmap(path: String, bitmap: Bitmap): Boolean = writeBitmap(path, bitmap)

    @JvmStatic
    fun saveBitmap(file: File, bitmap: Bitmap): Boolean = writeBitmap(file.path, bitmap)

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat, path: String): Boolean {
        return try {
            File(path).parentFile?.mkdirs()
            FileOutputStream(path).use { out -> bitmap.compress(format, 95, out) }
        } catch (e: Exception) {
            Log.e(TAG, "saveBitmap: $path", e)
            false
        }
    }

    @JvmStatic
    fun deleteRecursively(file: File): Boolean = file.deleteRecursively()
}
