/*
 * Describes a feature by code, icon id, name id and an on/off state; the codes are 1–4.
 */
package com.rendanex.pdfscanner.model

data class ExtraFeature(
    var feature: Int = 0,
    var icon: Int = 0,
    var name: Int = 0,
    var state: Boolean = false
) {
    companion object {
        const val SHARE = 1
        const val CAPTURE = 2
        const val DARK_MODE = 3
        const val EDIT_PDF = 4
    }
}
