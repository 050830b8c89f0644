package com.rendanex.pdfscanner.model

import android.util.Log

import c6.b_2

data class Tag(
    var name:String = "",
    var sortKey:Int = 0
) : b_2() {

    companion object {

        /**
         * False when the name already exists, without saving; true after saving a new tag.
         */
        fun addTag(tag:String):Boolean {
            return b_2.find(Tag::class.java, "NAME=?", tag).run {
                if (this != null && this.isNotEmpty()) false
                else {
                    Tag(tag).save()
                    true
                }
            }
        }

        /**
         * Removes the tag from every TagLink and saves each before deleting the tag; no match does
         * nothing.
         */
        fun deleteAndSyncValid(tag:String) {
            val list = b_2.find(Tag::class.java, "NAME=?", tag)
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

        fun list(): List<Tag> {
            return b_2.listAll(Tag::class.java)
        }

    }
}
