/*
 * Maps template kinds to groups and converts between raw template resources and short path keys.
 * It also holds one template's size together with its header, footer and paragraph regions. The
 * card, ID and passport types fall into the ID group, and everything else falls into the document
 * group. The id, card and passport keys convert both ways. Any other resource becomes "document",
 * and any unknown key maps back to R.raw.g_a4.
 */
package com.rendanex.pdfscanner.model

import android.graphics.RectF
import com.rendanex.pdfscanner.R
import java.io.File

class Template {
    companion object {
        var TYPE_DOCUMENT_GROUP = 1
        var TYPE_ID_GROUP = 2

        var TYPE_DOC = 100
        var TYPE_CARD = 101
        var TYPE_ID = 102
        var TYPE_PASSPORT = 103

        fun findGroup(templateType: Int): Int {
            if (templateType == TYPE_DOC) {
                return TYPE_DOCUMENT_GROUP
            }
            if (templateType == TYPE_CARD || templateType == TYPE_ID || templateType == TYPE_PASSPORT) {
                return TYPE_ID_GROUP
            }
            // Any unrecognised type falls back to the document group.
            return TYPE_DOCUMENT_GROUP
        }

        fun A4(): PageSize {
            return PageSize(
                2480f,
                3508f
            )
        }

        fun templateId2Path(templateId: Int): String {
            if (templateId == R.raw.g_id) {
                return "id"
            } else if (templateId == R.raw.g_card) {
                return "card"
            } else if (templateId == R.raw.g_passport) {
                return "passport"
            } else {
                return "document"
            }
        }

        fun path2TemplateId(path: String): Int {
            if (path == "id") {
                return R.raw.g_id
            } else if (path == "card") {
                return R.raw.g_card
            } else if (path == "passport") {
                return R.raw.g_passport
            } else {
                return R.raw.g_a4
            }
        }

        fun localTemplateIds(): ArrayList<String> {
            return arrayListOf("id", "card", "passport", "document")
        }

        fun isLocal(path: String): Boolean {
            // True for the built-in keys, and also for any path with no file on disk.
            return localTemplateIds().contains(path) || !File(path).exists()
        }
    }

    var width = 0
    var height = 0
    var headers: List<TemplateParam> = ArrayList<TemplateParam>()
    var footers: List<TemplateParam> = ArrayList<TemplateParam>()
    var paragraph: List<TemplateParam> = ArrayList()
    var bodyArea: RectF? = null

    fun headerAndFooterList(): List<TemplateParam> {
        // The result is a new list with the headers first and the footers after them.
        val result: MutableList<TemplateParam> = ArrayList<TemplateParam>()
        result.addAll(headers)
        result.addAll(footers)
        return result
    }

    fun partPerPage(): Int {
        // Each paragraph region is one part of a page. With no regions, a page holds one part.
        return if (paragraph.isEmpty()) 1 else paragraph.size
    }
}
