/*
 * Groups a template path, an ordered list of pages and an optional watermark, and can filter out
 * pages whose enable flag is off.
 */
package com.rendanex.pdfscanner.model


data class Project(
        var templatePath: String = "",
        var pages: MutableList<Page> = mutableListOf(),
        var watermark: Watermark? = null
) {
    fun isLocalTemplate(): Boolean {
        return Template.isLocal(templatePath)
    }

    /**
     * Returns a new read-only list that keeps page order, so later changes to pages do not affect
     * it.
     */
    fun enablePages(): List<Page> {
        val result = mutableListOf<Page>()
        pages.forEach {
            if (it.enable) {
                result.add(it)
            }
        }
        return result.toList()
    }
}
