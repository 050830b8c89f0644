package app.creator

import android.content.Context

/**
 * Project-list helper of the projects page; the background jobs read the context from it.
 */
class ProjectManager {
    lateinit var context: Context
}
