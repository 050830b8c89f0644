/*
 * Wraps a FileInfo with search-result snippets and uses isFileContainKey to decide how a result
 * row expands.
 */
package com.rendanex.pdfscanner.model

import android.content.Context

class FileSearch(
    var info: FileInfo,
    var contents: MutableList<String> = mutableListOf(),
    var isFileContainKey: Boolean = false
) {
    fun isPrivatePath(context: Context): Boolean{
        return info.isPrivatePath(context)
    }

    fun displayPath(): String{
        return info.displayPathShort()
    }

    /**
     * Without the flag the first snippet is the header, so expanding needs three or more snippets.
     */
    fun enableExpand(): Boolean {
        return if(isFileContainKey) contents.isNotEmpty() else contents.size > 2
    }

    fun useFirstContentAsHeader(): Boolean {
        return !isFileContainKey && contents.isNotEmpty()
    }
}
