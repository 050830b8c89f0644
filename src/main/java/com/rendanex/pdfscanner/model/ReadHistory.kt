/*
 * Persists per-path reading history through SugarRecord, looking rows up by the PATH column. `get`
 * returns the existing row or creates and saves one, while `getIfExist` only reads. `recentList`
 * orders rows by LAST_OPEN, newest first, and `updateProtect` writes the protect flag through
 * `get`, so it also creates missing rows.
 */
package com.rendanex.pdfscanner.model

import com.orm.SugarRecord

data class ReadHistory(
    var path:String = "",
    var lastOpen:Long = 0,
    var readingId:String = "",
    var protect:Boolean = false
) : SugarRecord() {
    companion object {
        /**
         * If several rows share a path, the first one returned wins; a new row gets the current
         * time as lastOpen and that same millisecond value, as text, for readingId.
         */
        fun get(path:String):ReadHistory {
            val list = SugarRecord.find(ReadHistory::class.java, "PATH = ?", path)
            if (list.isNotEmpty()) {
                return list.first()
            }else {
                val h = ReadHistory(path, System.currentTimeMillis(), System.currentTimeMillis().toString())
                // The generated id is stored on the instance so later save calls update this row
                // instead of inserting another.
                h.id = h.save()
                return h
            }
        }

        fun getIfExist(path: String):ReadHistory? {
            val list = SugarRecord.find(ReadHistory::class.java, "PATH = ?", path)
            return if (list.isEmpty()) {
                null
            }else {
                list.first()
            }
        }

        /**
         * Sorting happens in SQL on LAST_OPEN descending; paths that FileInfo.isTempFile accepts
         * are then dropped, keeping that order.
         */
        fun recentList():List<ReadHistory> {
            val list = SugarRecord.listAll(ReadHistory::class.java, "LAST_OPEN DESC")
            return list.filter { !FileInfo.isTempFile(it.path) }.toList()
        }

        /**
         * Because this goes through get, an unknown path gains a new history row before protect is
         * saved.
         */
        fun updateProtect(protect:Boolean, path: String ) {
            val readHistory = get(path)
            readHistory.protect = protect
            readHistory.save()
        }
    }
}
