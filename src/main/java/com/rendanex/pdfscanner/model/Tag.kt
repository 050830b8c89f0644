/*
 * Stores tag names through SugarRecord and keeps tag links consistent when a tag is removed. Tags
 * are matched by exact NAME value.
 */
package com.rendanex.pdfscanner.model

import android.util.Log

import com.orm.SugarRecord

data class Tag(
    var name:String = "",
    var sortKey:Int = 0
) : SugarRecord() {

    companion object {

        /**
         * Returns false without saving when the name already exists, so names stay unique through
         * this path.
         */
        fun addTag(tag:String):Boolean {
            return SugarRecord.find(Tag::class.java, "NAME=?", tag).run {
                if (this != null && this.isNotEmpty()) false
                else {
                    Tag(tag).save()
                    true
                }
            }
        }

        /**
         * Each link found by TagLink.findByTag drops the tag and is saved before the tag row
         * itself is deleted; an unknown name changes nothing.
         */
        fun deleteAndSyncValid(tag:String) {
            val list = SugarRecord.find(Tag::class.java, "NAME=?", tag)
            if (list != null && list.isNotEmpty()) {
                val tagLinks = TagLink.findByTag(tag)
                Log.d("Tag", "deleteAndSyncData: $tagLinks")
                tagLinks.forEach { tagLink ->
                    tagLink.removeTag(tag)
                    tagLink.save()
                }
                list.first().delete()
            }
        }

        /**
         * Rows come back without sorting; sortKey is not applied here.
         */
        fun list(): List<Tag> {
            return SugarRecord.listAll(Tag::class.java)
        }

    }
}
