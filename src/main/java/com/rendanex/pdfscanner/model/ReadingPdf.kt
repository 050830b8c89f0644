/*
 * Holds PDF viewer state: scroll offsets, page, zoom, scroll direction and an optional remembered
 * password.
 */
package com.rendanex.pdfscanner.model

data class ReadingPdf(
    var xOffset: Float = 0f,
    var yOffset: Float = 0f,
    var isHorizontalScroll:Boolean = false,
    var currentPage:Int = 0,
    var zoom: Float = 1f,
    var password:String = "",
    var savePass:Boolean = false
) {
    /**
     * Yields null unless savePass is set and password is non-empty.
     */
    fun pass(): String? {
        return if (!savePass || password.isEmpty()) {
             null
        }else password
    }
}
