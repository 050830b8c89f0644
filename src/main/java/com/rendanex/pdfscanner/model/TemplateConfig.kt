/*
 * Holds layout settings and derives the default [filter, dpi] pair from the type. DOC gives
 * Filter.CV_GMODE with 4, card, ID and passport give 0 with 5, and other types give 0 with 4.
 */
package com.rendanex.pdfscanner.model

data class TemplateConfig(
    var partRatio: Float = 0f, var partPerPage: Int = 1,
    var templatePath: String = "", var type:Int = Template.TYPE_DOC
) {
    fun defaultPageCfg(): IntArray {
        var filter = 0
        var dpi = 4
        if (type == Template.TYPE_DOC) {
            filter = Filter.CV_GMODE
            dpi = 4
        } else if (type == Template.TYPE_CARD || type == Template.TYPE_ID || type == Template.TYPE_PASSPORT) {
            dpi = 5
        }
        return intArrayOf(filter, dpi)
    }
}
