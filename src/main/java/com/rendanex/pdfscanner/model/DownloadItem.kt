/*
 * A selectable item whose @Transient process value gives its state: -1 is idle, -2 is local, and
 * any other value is downloading.
 */
package com.rendanex.pdfscanner.model

open class DownloadItem(
    @Transient var process: Int,
    var smallThumb: String? = "",
) : SelectItem(false) {
    companion object {
        val STATE_IDLE = -1
        val STATE_LOCAL = -2
        val STATE_DOWNLOADING = -3
    }

    open fun thumb(): String? = smallThumb
    fun state(): Int {
        return when (process) {
            -2 -> STATE_LOCAL
            -1 -> STATE_IDLE
            else -> STATE_DOWNLOADING
        }
    }

}
