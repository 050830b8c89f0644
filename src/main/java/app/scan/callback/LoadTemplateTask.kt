/*
 * Loads a page editor session in two steps. doInBackground restores the saved export path, loads
 * the stored project and builds a Template sized to the given Point from one of three sources. It
 * then fills in positions and mask paths for parts that lack them, and returns the template with
 * the project's pages as a Pair. onResult installs both in PageEditorActivity, setting the preview
 * ratio and a pager that cannot be swiped, or shows a blocking alert when there are no pages. An
 * error or a missing result finishes the activity instead.
 */
package app.scan.callback

import J1.r0_2
import android.graphics.Point
import app.creator.ProjectCreator
import app.template.TemplateSource
import app.ui.click.GuidePagerAdapter
import app.ui.click.PageChangeRouter
import com.rendanex.base.AlertBuilder
import com.rendanex.base.AsyncCallback
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ActivityPageEditorBinding
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.model.Template
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import java.io.File
import java.io.FileInputStream
import java.util.LinkedHashMap

class LoadTemplateTask(
    private val activity: PageEditorActivity,
    size: Point
) : AsyncCallback(size) {

    override fun doInBackground(parameter: Any?): Any? {
        val size = parameter as Point?
        val _this = activity
        val projectCreator = _this.projectStore!!
        val link = ProjectLink.findByProject(projectCreator.creatorId)
        // Only a non-empty saved path overrides statusText; with no link or an empty path the
        // activity keeps its current text.
        if (link != null && link.resultPath.length > 0) {
            _this.statusText = link.resultPath
        }
        val project = projectCreator.loadProject()
        val tmp: Template
        // With no saved project the R.raw.g_a4 resource is used; size must be non-null here, as on
        // every branch.
        if (project == null) {
            tmp = ProjectCreator.buildTemplate(
                size!!.x,
                size.y,
                TemplateSource.fromResource(projectCreator.context, R.raw.g_a4),
                null
            )
        } else {
            // A local template is looked up as a resource through the id derived from
            // templatePath; otherwise templatePath is read as a file, and that file's parent
            // directory is passed to buildTemplate.
            if (project.isLocalTemplate()) {
                tmp = ProjectCreator.buildTemplate(
                    size!!.x,
                    size.y,
                    TemplateSource.fromResource(
                        projectCreator.context,
                        Template.path2TemplateId(project.templatePath)
                    ),
                    null
                )
            } else {
                val x = size!!.x
                val y = size.y
                val file = File(project.templatePath)
                val stream = FileInputStream(file)
                // start the parser from a clean state before reading the document
                val parser = r0_2()
                parser.a = null
                parser.b = null
                parser.c = false
                parser.e = false
                parser.f = null
                parser.g = null
                parser.h = false
                parser.i = null
                // use closes the file stream once z returns, even when it throws.
                val document = stream.use { parser.z(it) }
                tmp = ProjectCreator.buildTemplate(
                    x,
                    y,
                    TemplateSource(4, document),
                    file.parent
                )
            }
            // currentName is set only when a project exists; SaveEditingTask later writes it back
            // as the project's templatePath.
            _this.currentName = project.templatePath
        }
        if (project != null && project.pages != null) {
            for (p in project.pages) {
                p.isSelect = false
                // digest template
                var index = 0
                // Paragraphs and parts are paired by position through index, so every skip still
                // increments it: with 3 paragraphs and 2 parts the third paragraph is skipped, and
                // parts past the last paragraph are never touched.
                for (param in tmp.paragraph) {
                    if (index >= p.parts.size) { index++; continue }
                    val part = p.parts[index]
                    // A part that already has a position keeps it, and it also skips the mask
                    // migration below.
                    if (part.positionRect() != null) { index++; continue }

                    // template part config
                    if (p.recentAdd) {
                        // temp part use same with template
                        val bodyArea = tmp.bodyArea
                        // A recently added part takes the template's body area instead of its
                        // paragraph's area; with no body area it gets no position but still goes
                        // through mask migration.
                        if (bodyArea != null) {
                            part.templateW = bodyArea.width().toInt()
                            part.templateH = bodyArea.height().toInt()
                            part.savePosition(bodyArea)
                        }
                    } else {
                        part.templateW = param.area.width().toInt()
                        part.templateH = param.area.height().toInt()
                        part.savePosition(param.area)
                    }

                    // migrate mask path
                    if (part.maskPath.length == 0) {
                        // Only an empty maskPath is filled, and only from a mask file that exists
                        // and is non-empty.
                        val maskFile = projectCreator.getMaskFile(part.originUri())
                        if (maskFile.exists() && maskFile.length() > 0) {
                            part.maskPath = maskFile.path
                        }

                    }
                    index++
                }
            }
        }
        // The watermark is copied only when the project has one; otherwise the activity's value
        // stays as it was.
        if (project != null && project.watermark != null) {
            val watermark = project.watermark!!
            _this.watermark = watermark
        }
        // Without a project the page list is empty, which makes onResult show the no-page alert.
        val pages = project?.pages ?: ArrayList<Page>()
        return Pair(tmp, pages)
    }

    override fun onResult(result: Any?, error: Exception?) {
        val pair = result as Pair<Template, List<Page>>?
        val _this = activity
        // A finishing activity gets no update at all, and its loading view is not dismissed.
        if (_this.isFinishing) return

        _this.dismissLoading()
        if (error != null || pair == null) {
            _this.finish()
            return
        }
        _this.template = pair.first
        val binding = _this.getBinding<ActivityPageEditorBinding>()
        // The ratio is width over height as a float, e.g. a 600x800 template gives 0.75.
        binding.ratioFrame.ratio =
            _this.template!!.width.toFloat() / (_this.template!!.height)
        binding.ratioFrame.requestLayout()

        // Pages are appended to the activity's existing list rather than replacing it.
        _this.pages.addAll(pair.second)
        if (_this.pages.isNotEmpty()) {
            _this.pages.first().isSelect = true
            val adapter = binding.recyclerView.adapter
            adapter?.notifyDataSetChanged()

            // The pager's adapter shares the activity's pages list and starts with an empty
            // fragment cache.
            binding.pager.isUserInputEnabled = false
            val pagerAdapter = GuidePagerAdapter(_this, 1)
            val list = _this.pages
            pagerAdapter.source = list
            pagerAdapter.fragmentCache = LinkedHashMap<Int, app.filter.PagePreviewFragment>()
            _this.previewAdapter = pagerAdapter
            binding.pager.adapter = _this.previewAdapter
            val callback = PageChangeRouter(3, _this)
            binding.pager.registerOnPageChangeCallback(callback)
        } else {
            // With no pages the alert cannot be cancelled and offers only the close button.
            val alerter = AlertBuilder(_this)
            alerter.cancelable = (false)
            alerter.setTitle(R.string.error_export_no_page)
            alerter.setPositiveButton(R.string.action_close,
                ToolbarClickListener(_this, 0)
            )
            val alert = alerter.create()
            alert.show()
        }
    }
}
