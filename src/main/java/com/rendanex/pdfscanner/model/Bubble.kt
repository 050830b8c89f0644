/*
 * Pairs a resource id with a path; isExtra is true when the id is 0.
 */
package com.rendanex.pdfscanner.model

data class Bubble(
    var resId: Int = 0,
    var path: String = ""
) {
    fun isExtra() = resId == 0
}
