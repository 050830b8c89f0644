// Stand-in for pdfium-android's com.shockwave.pdfium.PdfDocument (an open document handle); the
// pages are read through Apache PDFBox (see PdfiumCore).
package com.shockwave.pdfium

import org.apache.pdfbox.pdmodel.PDDocument

class PdfDocument internal constructor(internal val document: PDDocument) {
    /** Document information. */
    class Meta {
        var title: String? = null
        var author: String? = null
        var subject: String? = null
        var keywords: String? = null
        var creator: String? = null
        var producer: String? = null
        var creationDate: String? = null
        var modDate: String? = null
    }

    /** One outline entry: title, 0-based page and sub-entries. */
    class Bookmark {
        val children: MutableList<Bookmark> = ArrayList()
        var title: String? = null
        var pageIdx: Long = 0

        fun hasChildren(): Boolean = children.isNotEmpty()
    }
}
