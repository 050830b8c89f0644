/*
 * Holds a text body tagged with its page number.
 */
package com.rendanex.pdfscanner.model

data class Content(
    var page: Int = 0,
    var body: String = ""
)
