/*
 * Holds watermark settings stored through SugarRecord as a single row, which every save
 * overwrites; empty text counts as no watermark.
 */
package com.rendanex.pdfscanner.model

import android.graphics.Color
import com.orm.SugarRecord

data class Watermark(
    var text: String = "",
    var color: Int = Color.BLACK,
    var size: Int = 60,
    var opacity: Int = 30,
    var angle: Int = 45,
    var isSelect: Boolean = false
) : SugarRecord() {

	fun isNone(): Boolean = text.isEmpty()

    // Only one watermark is stored: reuse the id of the existing record
    override fun save(): Long {
        val old = SugarRecord.first(Watermark::class.java)
        if (old != null) setId(old.getId())
        return super.save()
    }

    /**
     * Resets only opacity, size and angle to the constructor defaults; text, color and isSelect
     * keep their values.
     */
    fun intDefault() {
        opacity = 30
        size = 60
        angle = 45
    }
}
