/*
 * Holds a document's path, tags, type code, name, size and modification time, and turns them into
 * display text: a short folder path, a readable size, a formatted date and a day count since the
 * last change. A non-empty editedPath replaces path for currentPath and isPrivatePath. Tag
 * changes, temp checks and the short path still use path. The companion maps extensions to integer
 * type codes, and maps those codes to a title and an icon, which holderExt reaches through
 * fileType.
 */
package com.rendanex.pdfscanner.model

import android.content.Context
import androidx.annotation.DrawableRes
import com.rendanex.pdfscanner.R
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.log10
import kotlin.math.pow

data class FileInfo(
    var path: String = "",
    var thumb: String = "",
    var tags: String = "",

    var fileType: Int = PDF,

    var displayName: String = "",
    var size: Long = 0L,
    var modified: Long = 0L,

    var editedPath: String = ""
) {
    /**
     * Tags are kept as one comma-separated string, and split always returns at least one element,
     * so empty tags give a list with one empty entry.
     */
    fun tagList(): List<String> {
        val arr = tags.split(",")
        return if(arr.isNotEmpty()){
            arr.toList()
        }else{
            arrayListOf()
        }
    }

    /**
     * A non-empty editedPath takes precedence over the original path.
     */
    fun currentPath(): String {
        return if(editedPath.isEmpty()){
            path
        }else{
            editedPath
        }
    }

    /**
     * True when the current path contains the app's package name, as in an app-specific storage
     * directory.
     */
    fun isPrivatePath(context: Context): Boolean {
        return currentPath().contains(context.packageName)
    }

    /**
     * Returns an empty string when no modification time is set, otherwise a 12-hour clock with
     * AM/PM in the device locale.
     */
    fun modifiedDisplay(): String {
        if(modified <= 0L) return ""
        val s = SimpleDateFormat("hh:mm a, MMM dd, yyyy", Locale.getDefault()).format(modified)
        return s
    }

    /**
     * Counts calendar days from the modification date to today, or returns -1 when unset; both
     * times are truncated to local midnight first, so 23:00 yesterday against 01:00 today gives 1,
     * not 0.
     */
    fun lastUpdateInDays(): Int {
        if(modified <= 0L) return -1
        val c = Calendar.getInstance()
        c.time = Date(modified)

        c.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val modifiedSecond: Long = c.timeInMillis

        c.time = Date(System.currentTimeMillis())

        c.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val nowSecond: Long = c.timeInMillis

        val diff = nowSecond - modifiedSecond
        // Rounding rather than truncating still counts a 23- or 25-hour day across a
        // daylight-saving change as one day.
        val days = Math.round(diff.toDouble() / TimeUnit.DAYS.toMillis(1))
        return days.toInt()
    }

    /**
     * Parent folder of path with the shared-storage prefix removed, so
     * /storage/emulated/0/Download/a.pdf gives /Download; falls back to path when there is no
     * parent.
     */
    fun displayPathShort(): String {
        val pParent = File(path).parent
        return if (pParent != null) {
            pParent.replace("/storage/emulated/0", "")
        } else path
    }

    fun sizeDisplay(): String {
        if (size <= 0) return "0B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // digitGroups is the floor of log base 1024 of size: 1536 gives 1 and shows 1.5 KB, while
        // 1023 gives 0 and shows 1,023 B.
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(
            size / 1024.0.pow(digitGroups.toDouble())
        ) + " " + units[digitGroups]
    }

    fun holderExt(): Int{
        return fileTypeIcon(fileType)
    }

    /**
     * Tag changes go through TagLink keyed by path, not currentPath.
     */
    fun removeTag(tag: String) {
        TagLink.removeTag(path, tag)
    }
    fun addTag(tag: String) {
        TagLink.addTag(path, tag)
    }

    fun isTempFile(): Boolean {
        return isTempFile(path)
    }

    companion object {
        const val PDF = 1
        const val DOC = 2
        const val PPT = 3
        const val XLS = 4
        const val TXT = 6
        const val JPG = 7

        /**
         * Sentinel that getFileType returns for unrecognised extensions; it lands in the else
         * branches of extTitle and fileTypeIcon.
         */
        const val UNKNOW = Int.MAX_VALUE

        fun extTitle(extId: Int): String{
            return when(extId){
                PDF -> ".PDF"
                DOC -> ".DOC"
                PPT -> ".PPT"
                XLS -> ".XLS"
                TXT -> ".TXT"
                // JPG covers every image extension getFileType accepts, including PNG, hence the
                // generic title.
                JPG -> ".IMG"
                else -> "???"
            }
        }

        @DrawableRes
        fun fileTypeIcon(extId: Int): Int{
            return when(extId){
                PDF -> R.drawable.ic_file_type_pdf
                DOC -> R.drawable.ic_file_type_doc
                PPT -> R.drawable.ic_file_type_ppt
                XLS -> R.drawable.ic_file_type_xls
                TXT -> R.drawable.ic_file_type_txt
                JPG -> R.drawable.ic_file_type_img
                else -> R.drawable.ic_file_type_unknow
            }
        }

        /**
         * Uppercasing with Locale.ROOT keeps matching independent of the device language, so "pdf"
         * and "Pdf" both map to PDF.
         */
        fun getFileType(ext: String): Int {
            return when (ext.uppercase(Locale.ROOT)) {
                "PDF" -> PDF
                "DOC", "DOCX", "DOTM", "DOT" -> DOC
                "PPT", "PPTX", "PPTM", "POT", "POTM" -> PPT
                "XLS", "XLSM", "XLT", "XLTM", "XLSX", "XLTS" -> XLS
                "TXT" -> TXT
                "JPG", "PNG", "JPEG" -> JPG
                else -> UNKNOW
            }
        }

        /**
         * Requires both the package name and "temp" somewhere in the path.
         */
        fun isTempFile(path: String): Boolean{
            return path.contains("com.rendanex.pdfscanner") && path.contains("temp")
        }

        /**
         * These suffix tests on the uppercased path match only the legacy extensions, so a .docx
         * path is not treated as old.
         */
        fun isDocOld(path: String): Boolean{
            return path.uppercase().endsWith("DOC") || path.uppercase().endsWith("DOT")
        }

        fun isXlsOld(path: String): Boolean{
            return path.uppercase().endsWith("XLS") || path.uppercase().endsWith("XLT")
        }

        fun isPptOld(path: String): Boolean{
            return path.uppercase().endsWith("PPT") || path.uppercase().endsWith("POT")
        }
    }
}
