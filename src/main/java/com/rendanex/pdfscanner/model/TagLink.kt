/*
 * Keeps one Sugar ORM record per file path, with its tags stored as a comma-separated string. The
 * companion helpers look up the record for a path, edit its string through the instance addTag or
 * removeTag, and then call save(). The instance methods only change the string in memory and never
 * persist it. findByTag narrows a LIKE query in code, so it can be used to list files by tag.
 */
package com.rendanex.pdfscanner.model

import android.util.Log
import com.orm.SugarRecord

data class TagLink(var path: String = "", var strTags: String = "") : SugarRecord() {
    companion object {
        /**
         * Returns the first row whose PATH equals the argument, or null when there is none.
         */
        fun findByPath(path: String): TagLink? {
            val result = SugarRecord.find(TagLink::class.java, "PATH=?", path)
            if (result.isNotEmpty()) {
                return result.first()
            }
            return null
        }

        // Matches links whose tag list holds the given tag as a whole entry; temp files are skipped
        fun findByTag(tag: String): MutableList<TagLink> {
            // The tag is bound as a parameter and wrapped in wildcards by SQL concatenation; the
            // loop keeps only whole-entry matches ("a" does not match "ab").
            val result = SugarRecord.find(TagLink::class.java, "STR_TAGS LIKE '%'||?||'%'", tag)
            val newResult = ArrayList<TagLink>()
            for (link in result) {
                if (!FileInfo.isTempFile(link.path) && link.strTags.split(",").contains(tag)) {
                    newResult.add(link)
                }
            }
            return newResult.toMutableList()
        }

        fun addTag(path: String, tag: String) {
            val existing = findByPath(path)
            if (existing != null) {
                existing.addTag(tag)
                existing.save()
            } else {
                // When no record exists yet, a new one is created with the tag as its only entry.
                val link = TagLink(path, tag)
                link.save()
            }
        }

        fun removeTag(path: String, tag: String) {
            val existing = findByPath(path)
            // If the path has no record, nothing is created. A record whose last tag is removed
            // stays stored with an empty string.
            if (existing != null) {
                existing.removeTag(tag)
                existing.save()
            }
        }
    }

    fun addTag(tag: String) {
        // Duplicates are ignored. For example, adding "b" to "a,b" leaves it unchanged, and adding
        // "c" gives "a,b,c".
        if (strTags.split(",").contains(tag)) {
            return
        }
        if (strTags.isEmpty()) {
            strTags = tag
        } else {
            strTags = "$strTags,$tag"
        }
        Log.d("TagLink", "after addTag: $strTags")
    }

    fun removeTag(tag: String) {
        val tags = strTags.split(",").toMutableList()
        val newTags = ArrayList<String>()
        // Drops every copy of the tag. For example, removing "a" from "a,b,a" gives "b".
        for (t in tags) {
            if (t != tag) {
                newTags.add(t)
            }
        }
        if (newTags.isEmpty()) {
            strTags = ""
        } else {
            strTags = newTags.first()
            newTags.forEachIndexed { index, t ->
                if (index == 0) {
                    strTags = t
                } else {
                    strTags = "$strTags,$t"
                }
            }
        }
        Log.d("TagLink", "after remove: $strTags")
    }
}
