/*
 * Describes a downloadable font by its URL. Its name is the URL's last path segment, which may be
 * null.
 */
package com.rendanex.pdfscanner.model

import android.net.Uri

data class TextFont(var url: String): DownloadItem(DownloadItem.STATE_IDLE) {
    fun fontName(): String? {
        val uri = Uri.parse(url)
        return uri.lastPathSegment
    }

    fun isStoreThumb(): Boolean {
        return smallThumb != null && smallThumb!!.startsWith("gs:")
    }
}
