/*
 * Holds a mutable list of GraColor values as one object.
 */
package com.rendanex.pdfscanner.model

data class GraColorWrapper(
    var list: MutableList<GraColor> = mutableListOf()
)
