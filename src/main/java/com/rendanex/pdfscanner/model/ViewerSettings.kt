package com.rendanex.pdfscanner.model

import com.orm.SugarRecord

/**
 * The viewer's settings (dark mode), stored as a single record.
 */
class ViewerSettings(var isDarkMode: Boolean = false) : SugarRecord() {

    // Only one record is stored: reuse the id of the existing one
    override fun save(): Long {
        val old = SugarRecord.first(ViewerSettings::class.java)
        if (old != null) setId(old.getId())
        return super.save()
    }

    companion object {
        /** The stored settings, or defaults when none were saved. */
        @JvmStatic
        fun get(): ViewerSettings = SugarRecord.first(ViewerSettings::class.java) ?: ViewerSettings()
    }
}
