/*
 * Stores, through SugarRecord, a link between a source URI, a result file and a project id,
 * together with a thumbnail, page count and last-update time, and exposes it as a non-container
 * IGroup entry. Lookups query by path or by project id. Saving stamps the current time, which the
 * display and day-count methods read.
 */
package com.rendanex.pdfscanner.model

import com.orm.SugarRecord

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit


data class ProjectLink(var originUri: String = "", var resultPath: String = "",
                       var projectId: String = "",
                       var lastUpdate: Long = 0L,
                       var thumb: String = "",
                       var pages: Int = 0): IGroup,
        SugarRecord() {
    companion object {
        /**
         * An empty path returns null without a query. The path may match either column, and when
         * several rows match the first one returned is used.
         */
        fun findByPath(path: String): ProjectLink? {
            if (path.isEmpty()) return null
            val list = SugarRecord.find(ProjectLink::class.java, "ORIGIN_URI =? OR RESULT_PATH=?", path, path)
            if (list.isEmpty()) {
                return null
            }
            return list.first()
        }

        fun findByProject(projectId: String): ProjectLink? {
            val list = SugarRecord.find(ProjectLink::class.java, "PROJECT_ID =?", projectId)
            if (list.isEmpty()) {
                return null
            }
            return list.first()
        }
    }

    override fun thumbPath(): String {
        return thumb
    }

    override fun id(): String {
        return projectId
    }

    /**
     * Gives only the file name of resultPath, or an empty string when there is no result file.
     */
    override fun displayName(): String {
        return if (resultPath.isNotEmpty()) {
            File(resultPath).name
        } else ""
    }

    override fun filePath(): String = resultPath

    /**
     * The timestamp is set before super.save so that the stored row carries it.
     */
    override fun save(): Long {
        lastUpdate = System.currentTimeMillis()
        return super.save()
    }

    override fun lastUpdateDisplay(): String {
        // Zero or negative times show "-:-". The pattern uses 12-hour hours together with an AM/PM
        // marker.
        return if (lastUpdate <= 0) "-:-" else SimpleDateFormat("hh:mm a, MMM dd, yyyy", Locale.getDefault()).format(lastUpdate)
    }

    /**
     * Truncates both the stored time and now to local midnight, then divides their difference by
     * one day and rounds. For example, 23:50 yesterday against 00:10 today gives 1, and any time
     * today gives 0.
     */
    override fun lastUpdateInDay(): Int {
        if (lastUpdate <= 0) return -1
        val today = Calendar.getInstance()
        today.time = Date(lastUpdate)
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today[Calendar.MILLISECOND] = 0
        val d1 = today.timeInMillis
        today.time = Date(System.currentTimeMillis())
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today[Calendar.MILLISECOND] = 0
        val d2 = today.timeInMillis
        // Rounding absorbs days of 23 or 25 hours around daylight-saving changes, which would
        // otherwise make the division fall short of a whole number.
        return Math.round((d2 - d1).toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
    }

    override fun itemCount(): Int {
        return pages
    }

    override fun isContainer(): Boolean = false
}
