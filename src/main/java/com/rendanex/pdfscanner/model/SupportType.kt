/*
 * Pairs a file type code with a selection flag and a display title.
 */
package com.rendanex.pdfscanner.model

data class SupportType (
    var fileType:Int = Int.MAX_VALUE,
    var isSelect:Boolean = false
) {
    fun displayName(): String {
        return FileInfo.extTitle(fileType)
    }
}
