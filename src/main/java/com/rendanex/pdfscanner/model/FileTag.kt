/*
 * Groups the files that carry one tag under that tag.
 */
package com.rendanex.pdfscanner.model

data class FileTag(
    var tag: String = "",
    var files: MutableList<FileInfo> = ArrayList()
)
