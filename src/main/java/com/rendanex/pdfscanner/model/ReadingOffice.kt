/*
 * Holds per-document view state for office files: scroll direction, page and password.
 */
package com.rendanex.pdfscanner.model

data class ReadingOffice(
    var isHorizontalScroll:Boolean = false,
    var currentPage:Int = 0,
    var password:String = "",
    var savePass:Boolean = false
)
