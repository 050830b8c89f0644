/*
 * Background task with two modes, fixed by which constructor is used: kind 0 loads files from the
 * fragment's FileStore, and kind 1 turns a list of image URIs into a saved project. doInBackground
 * does the work and returns either a sorted file list or the new project's id. onResult then hides
 * the fragment's progress bar. It either refills the shared items list and refreshes the adapter,
 * or launches the page editor with that id. Both modes show a toast when the result is unusable.
 */
package app.filetag

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.rendanex.base.AsyncCallback
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.Part
import com.rendanex.pdfscanner.model.Project
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import app.creator.ProjectCreator
import app.dispatch.FileInfoComparator

class HomeLoadTask : AsyncCallback {

    /**
     * 0 loads the file list and 1 creates a project from images; only the constructors set it.
     */
    val kind: Int
    val fragment: HomeFragment

    constructor(fragment: HomeFragment) : super(null) {
        this.kind = 0
        this.fragment = fragment
    }

    constructor(input: ArrayList<Uri>?, fragment: HomeFragment) : super(input) {
        this.kind = 1
        this.fragment = fragment
    }

    override fun onResult(result: Any?, error: Exception?) {
        when (this.kind) {
            // Returns before touching any view when the binding is gone. In this mode a null list,
            // not the error argument, decides between refresh and toast.
            0 -> {
                val items = result as List<Any?>?
                if (this.fragment.binding == null) {
                    return
                }
                this.fragment.hideLoading()
                if (items != null) {
                    // Cleared and refilled in place, because the adapter holds this same list.
                    this.fragment.items.clear()
                    this.fragment.items.addAll(items)
                    val binding = this.fragment.binding
                    if (binding != null) {
                        val adapter = binding.recyclerView.adapter
                        adapter?.notifyDataSetChanged()
                    }
                    return
                } else {
                    Toast.makeText(
                        this.fragment.requireContext(),
                        R.string.msg_cannot_create_project,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }
            else -> {
                // Needs the fragment attached, because both the toast and the launch call
                // requireContext.
                val creatorId = result as String?
                if (!this.fragment.isAdded) {
                    return
                }
                this.fragment.hideLoading()
                if (error != null || creatorId == null) {
                    Toast.makeText(
                        this.fragment.requireContext(),
                        R.string.msg_cannot_create_project,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // Launched through the fragment's activityLauncher, so the editor's result reaches
                // HomeFileClickListener.
                this.fragment.activityLauncher.launch(
                    Intent(this.fragment.requireContext(), PageEditorActivity::class.java)
                        .putExtra("arg_project_id", creatorId)
                )
                return
            }
        }
    }

    override fun doInBackground(param: Any?): Any? {
        when (this.kind) {
            0 -> {
                val files = this.fragment.loader!!.loadFilesByType(0, 20)
                // Sorting is skipped for zero or one file, where the order cannot change.
                if (files.size > 1) {
                    files.sortWith(FileInfoComparator(6))
                }
                return files
            }
            else -> {
                val images = param as List<Uri>?
                val creator = ProjectCreator(
                    this.fragment.requireContext(),
                    System.currentTimeMillis().toString() + ""
                )

                // One Part per picked image, in the order of the URI list.
                val parts = ArrayList<Part>()
                for (uri in images!!) {
                    val part = Part(uri.toString())
                    parts.add(part)
                }
                var project: Project? = null
                // A stored project is reused if the creator can load one; otherwise an empty
                // Project is used. Either way, its pages are replaced.
                val loaded = creator.loadProject()
                if (loaded != null) {
                    project = loaded
                } else {
                    project = Project()
                }
                project.pages.clear()
                // The pages from splitPages replace any old ones, and the next step numbers them
                // by position, so three pages get pageIndex 1, 2 and 3.
                project.pages.addAll(ProjectCreator.splitPages(1, parts))
                // Page numbers are 1-based, as in the scanner's projects.
                project.pages.forEachIndexed { index, page -> page.pageIndex = index + 1 }
                // Saved here, in the background, before onResult receives the id.
                creator.saveProject(project)
                return creator.id
            }
        }
    }
}
