/*
 * Stores a named group of projects as a SugarRecord row. Membership is kept as a comma-joined
 * projectIds string, and the ignored projects list holds the loaded ProjectLink objects.
 * loadProjectLink fills the list from the string, and projectLinkToIds writes the list back to the
 * string. The two can differ until one of these is called. addProjectString and
 * removeProjectString edit only the string and save at once, while the IGroup methods read from
 * projects.
 */
package com.rendanex.pdfscanner.model

import com.orm.SugarRecord
import com.orm.dsl.Ignore

data class MyGroup(
    var name: String = "",
    var projectIds: String = "",
    @field:Ignore var projects: MutableList<ProjectLink> = mutableListOf()
) : SugarRecord(), IGroup {
    override fun id(): String {
        return name
    }

    companion object {
        fun findByName(name: String): MyGroup? {
            val list = SugarRecord.find(
                MyGroup::class.java,
                "NAME=?",
                name
            )
            // When several rows share the name, the last one returned is used.
            return if (list.isNotEmpty()) list.last() else null
        }
    }

    override fun isContainer(): Boolean {
        return true
    }

    override fun thumbPath(): String {
        return ""
    }

    override fun filePath(): String {
        return ""
    }

    override fun displayName(): String {
        return name
    }

    fun projectLinkToIds() {
        if (projects.isNotEmpty()) {
            val size = projects.size
            var i = 0
            projectIds = ""
            for (link in projects) {
                // Every id except the last gets a trailing comma, so ids a, b and c become
                // "a,b,c".
                if (i >= size - 1) {
                    projectIds += link.projectId
                } else {
                    projectIds += "${link.projectId},"
                }
                i++
            }
        } else {
            projectIds = ""
        }
    }

    override fun itemCount(): Int {
        return projects.size
    }

    fun addProjectString(projectId: String) {
        if (projectIds.isEmpty()) {
            projectIds = projectId
        } else {
            projectIds = "$projectIds,$projectId"
        }
        save()
    }

    fun removeProjectString(projectId: String) {
        var projectString = ""
        // Drops every entry equal to projectId, so all duplicates go: removing b from "a,b,c"
        // leaves "a,c".
        projectIds.split(",").forEach {
            if (it != projectId) {
                if (projectString.isEmpty()) {
                    projectString = it
                } else {
                    projectString += ",$it"
                }
            }
        }
        projectIds = projectString
        save()
    }

    fun loadProjectLink() {
        val tmp = projectIds.split(",")
        val linkList = mutableListOf<ProjectLink>()
        tmp.forEach {
            ProjectLink.findByProject(it)?.let {
                linkList.add(it)
            }
        }
        // Appends without clearing, so calling this twice lists each link twice.
        projects.addAll(linkList)
    }

    override fun lastUpdateDisplay(): String {
        return if (projects.isNotEmpty()) projects.last().lastUpdateDisplay() else "-:-"
    }

    override fun lastUpdateInDay(): Int {
        return if (projects.isNotEmpty()) projects.last().lastUpdateInDay() else -1
    }

}
