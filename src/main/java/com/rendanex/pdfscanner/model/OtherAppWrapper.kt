/*
 * Wraps a mutable list of OtherApp entries in one object.
 */
package com.rendanex.pdfscanner.model

class OtherAppWrapper(
    var otherApp: MutableList<OtherApp> = mutableListOf()
) {
}
