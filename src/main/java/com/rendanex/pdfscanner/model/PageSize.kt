/*
 * Holds a width and height: ratio() is w / h and margins() is always 0.
 */
package com.rendanex.pdfscanner.model

data class PageSize(
    var w: Float,
    var h: Float
) {
    fun margins(): Float {
        return 0f
    }

    fun ratio(): Float {
        return w / h
    }
}
