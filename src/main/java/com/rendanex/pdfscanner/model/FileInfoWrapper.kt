/*
 * Wraps a list of FileInfo entries in a single object.
 */
package com.rendanex.pdfscanner.model

data class FileInfoWrapper(
    var list: List<FileInfo> = arrayListOf(),
)
