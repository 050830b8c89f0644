/*
 * Holds a file category type with its count and a loading flag, and maps the type to a display
 * string or an extension title.
 */
package com.rendanex.pdfscanner.model

import android.content.Context

data class FileCat(
    var type: Int = 1,
    var count: Int = 0,
    var isLoading: Boolean = false) {
    fun displayName(context: Context): String {
        // Types 5 and any other unlisted value get "?".
        return when (type) {
            1 -> context.getString(2131886559)
            2 -> context.getString(2131886557)
            3 -> context.getString(2131886560)
            4 -> context.getString(2131886562)
            6 -> context.getString(2131886561)
            7 -> context.getString(2131886558)
            else -> "?"
        }
    }

    fun extTitle(): String = FileInfo.extTitle(type)
}
