/*
 * Manages a per-project working directory under the app's private files and builds page layouts
 * from SVG templates. The project state is a JSON file in that directory: loadProject reads it,
 * saveProject writes it, and updatePages replaces its page list after sorting. Template handling
 * runs through parseTemplateParams, which turns the shapes of one named SVG group into id-keyed
 * rectangles scaled to a target size. loadTemplateConfig and buildTemplate both call it: the first
 * to find how many parts fit on a page and their aspect ratio, the second to fill a Template with
 * header, footer, paragraph and body areas.
 */
package app.creator

import android.content.Context
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.util.Log
import app.core.ServiceHolder
import app.dispatch.FileInfoComparator
import app.document.MessageHolder
import app.io.TextFiles
import app.json.JsonParser
import app.svg.PathConverter
import app.svg.SvgBaseElement
import app.svg.SvgBox
import app.svg.SvgCircle
import app.svg.SvgElement
import app.svg.SvgEllipse
import app.svg.SvgGraphic
import app.svg.SvgGroup
import app.svg.SvgPathElement
import app.svg.SvgPolyLine
import app.svg.SvgPolygon
import app.svg.SvgRect
import app.svg.SvgRenderer
import app.svg.SvgRoot
import com.caverock.androidsvg.SVGParseException
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.model.Part
import com.rendanex.pdfscanner.model.Project
import com.rendanex.pdfscanner.model.Template
import com.rendanex.pdfscanner.model.TemplateConfig
import com.rendanex.pdfscanner.model.TemplateParam
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.min

/**
 * Every file this class creates or reads lives in the directory named by id, so changing id
 * through either property redirects later calls to another project's directory.
 */
class ProjectCreator(val context: Context, var id: String) {
    /** The project id under the name most callers use. */
    var creatorId: String
        get() = id
        set(value) {
            id = value
        }

    /**
     * Builds filesDir/creator/<id> and creates any missing parent directories on each call, so
     * callers can write into the result right away.
     */
    fun getWorkDir(): File {
        val workDir = File(
            context.filesDir,
            "creator/$id"
        )
        if (!workDir.exists()) {
            workDir.mkdirs()
        }
        return workDir
    }

    /**
     * The timestamp gives day, month, two-digit year, hour, minute and second in the device
     * locale, so two names made within the same second are identical.
     */
    fun getDefaultPdfName(): String {
        val name = SimpleDateFormat(
            "ddMMyy_HH_mm_ss",
            Locale.getDefault()
        ).format(System.currentTimeMillis())
        return context.getString(R.string.default_file_name, name) + ".pdf"
    }

    /**
     * Same timestamp as getDefaultPdfName, but the resource mask also takes the caller's name as
     * its first argument.
     */
    fun getPdfName(outputName: String): String {
        val name = SimpleDateFormat(
            "ddMMyy_HH_mm_ss",
            Locale.getDefault()
        ).format(System.currentTimeMillis())
        return context.getString(R.string.pdf_file_name_mask, outputName, name) + ".pdf"
    }

    /**
     * A missing file or empty text yields null, which updatePages treats as "start a new Project".
     */
    fun loadProject(): Project? {
        val dataFile = File(getWorkDir(), "data.json")
        val text = TextFiles.read(dataFile)
        return if (text?.isNotEmpty() == true) {
            JsonParser().fromJson(Project::class.java, text)
        } else {
            null
        }
    }

    /**
     * Throws SVGParseException from loading the raw resource, so callers such as updatePages must
     * handle it too.
     */
    @Throws(SVGParseException::class)
    fun loadTemplateConfig(templateId: Int): TemplateConfig {
        val template = MessageHolder.fromResource(context, templateId)
        val config = TemplateConfig()
        val serviceHolder = template.document as ServiceHolder
        // Passing the SVG's own height and width as the target sizes makes both scale factors in
        // parseTemplateParams equal 1, so the areas come back in the template's own units.
        var graphArea =
            parseTemplateParams(
                template,
                "grap",
                null,
                serviceHolder.getSvgHeight().toInt(),
                serviceHolder.getSvgWidth().toInt()
            )
        // A template without a "grap" group falls back to its "body" group.
        if (graphArea.isEmpty()) {
            graphArea = parseTemplateParams(
                template,
                "body",
                null,
                serviceHolder.getSvgHeight().toInt(),
                serviceHolder.getSvgWidth().toInt()
            )
        }
        // With no areas found, the whole page counts as one part, and the ratio comes from the SVG
        // height over its width.
        if (graphArea.isEmpty()) {
            config.partPerPage = 1
            config.partRatio = serviceHolder.getSvgHeight() / serviceHolder.getSvgWidth()
        } else {
            config.partPerPage = graphArea.size
            // Only the first area sets the ratio, so all areas in the group are assumed to share
            // its shape.
            config.partRatio = graphArea.first().area.width() / graphArea.first().area.height()
        }
        return config
    }

    fun getOutputFile(outputName: String): File {
        val outDir = getWorkDir()
        if (!outDir.exists()) {
            outDir.mkdirs()
        }
        // The extension check ignores case, so "Scan.PDF" is kept as is while "scan" becomes
        // "scan.pdf".
        val lowerCaseName = outputName.lowercase(Locale.getDefault())
        return if (lowerCaseName.endsWith(".pdf")) {
            File(outDir, outputName)
        } else {
            File(outDir, "$outputName.pdf")
        }
    }

    @Throws(SVGParseException::class)
    fun updatePages(pages: MutableList<Page>) {
        // The template is parsed again on every call, and its templatePath is only used when no
        // saved project exists yet.
        val templateConfig = loadTemplateConfig(R.raw.result)
        var project = loadProject()
        if (pages.size > 1) {
            // The list passed in is sorted in place, so the caller sees the new order too.
            pages.sortWith(FileInfoComparator(3))
        }
        if (project == null) {
            project = Project()
            project.templatePath = templateConfig.templatePath
        }
        // The saved page list is replaced as a whole, not merged, so pages missing from the
        // argument are dropped.
        project.pages.clear()
        project.pages.addAll(pages)
        saveProject(project)
    }

    /**
     * Overwrites data.json with the full project and then stamps its modification time with the
     * current clock.
     */
    fun saveProject(project: Project) {
        val dataFile = File(getWorkDir(), "data.json")
        TextFiles.write(dataFile, JsonParser().toJson(project))
        dataFile.setLastModified(System.currentTimeMillis())
    }

    fun getMaskFile(uri: String): File {
        // An absolute path keeps its file's base name, so "/a/b/scan.png" maps to "scan_mask.jpg".
        val partFileName: String = if (uri.startsWith("/")) {
            val partFile = File(uri)
            "${partFile.nameWithoutExtension}_mask.jpg"
        } else {
            val lastPath = Uri.parse(uri).lastPathSegment
            // A URI without a last segment hashes to 0, and removing the minus sign makes hashes
            // -123 and 123 share the file "123_mask.jpg".
            val hashCode = lastPath?.hashCode() ?: 0
            "${hashCode.toString().replace("-", "")}_mask.jpg"
        }
        return File(getWorkDir(), partFileName)
    }

    /**
     * Only names the file by the current millisecond; nothing is created on disk.
     */
    fun newInputFile(): File {
        val partFileName = "input_${System.currentTimeMillis()}.jpg"
        return File(getWorkDir(), partFileName)
    }

    companion object {
        /**
         * Groups parts into pages of at most perPage items, keeping their order.
         */
        fun splitPages(perPage: Int, list: ArrayList<com.rendanex.pdfscanner.model.Part>): ArrayList<Page> {
            val pages = ArrayList<Page>()
            // When everything fits, one page holds all parts; an empty list still gives one empty
            // page.
            if (perPage >= list.size) {
                val page = Page()
                val parts = page.parts
                val it = list.iterator()
                while (it.hasNext()) {
                    val part = it.next()
                    parts.add(part)
                }
                pages.add(page)
            } else {
                // pageIndex steps by perPage and the last page takes the remainder, so 5 parts
                // with perPage 2 give pages of 2, 2 and 1.
                var pageIndex = 0
                while (pageIndex < list.size) {
                    val page = Page()
                    val startIndex = pageIndex
                    pageIndex += perPage
                    val endIndex = min(pageIndex, list.size)
                    for (j in startIndex until endIndex) {
                        page.parts.add(list[j])
                    }
                    pages.add(page)
                }
            }
            return pages
        }

        /**
         * Returns one TemplateParam per shape with an id in the named group, in document order,
         * with its bounds mapped into an imageSize by areaSize space.
         */
        fun parseTemplateParams(
            holder: MessageHolder,
            nameGroup: String,
            baseUrl: String?,
            imageSize: Int,
            areaSize: Int
        ): ArrayList<TemplateParam> {
            val parts: ArrayList<TemplateParam> = arrayListOf()
            val serviceHolder = holder.document as ServiceHolder
            val paths = LinkedHashMap<String, Path>()
            val canvas = SvgRenderer()
            // Look up the group by id, caching the result
            val mainFileGroup = (if (nameGroup.isEmpty()) {
                // An empty group name finds nothing, so the method returns an empty list.
                null
            } else if (nameGroup == (serviceHolder.first as SvgRoot).id) {
                serviceHolder.first as SvgRoot
            } else {
                // The third slot of the holder serves as a name-to-element cache. containsKey also
                // caches failed lookups stored as null, so a missing group is searched for only
                // once.
                val namesToElements = serviceHolder.third as HashMap<String, SvgBaseElement?>
                if (namesToElements.containsKey(nameGroup)) {
                    namesToElements[nameGroup]
                } else {
                    val fileGroup = ServiceHolder.findNodeByName(
                        serviceHolder.first as SvgRoot,
                        nameGroup
                    )
                    namesToElements[nameGroup] = fileGroup
                    fileGroup
                }
            }) as SvgGroup?

            mainFileGroup?.let {
                // These factors map template units onto the target size, for example imageSize 600
                // over an SVG height of 300 gives 2.
                val scaleWidth = imageSize.toFloat() / serviceHolder.getSvgHeight()
                val scaleHeight = areaSize.toFloat() / serviceHolder.getSvgWidth()
                // The group transform is copied, so the scale and translate below do not change
                // the group itself.
                val tTransform = if (mainFileGroup.transform == null) {
                    Matrix()
                } else {
                    Matrix(mainFileGroup.transform)
                }
                tTransform.postScale(scaleWidth, scaleHeight)
                // With scaleWidth defined as above, tX reduces to imageSize/2 - imageSize/2, so in
                // the example 300 - 2*300/2 = 0; tY works the same way.
                val tX = imageSize.toFloat() / 2 - scaleWidth * serviceHolder.getSvgHeight() / 2
                val tY = areaSize.toFloat() / 2 - scaleHeight * serviceHolder.getSvgWidth() / 2
                tTransform.postTranslate(tX, tY)

                val it = mainFileGroup.children.iterator()
                while (it.hasNext()) {
                    // The cast to SvgElement throws ClassCastException for a child of any other
                    // type. Non-graphic children only log and yield no path.
                    val obj = it.next() as SvgElement
                    var path: Path?
                    if (obj !is SvgGraphic) {
                        Log.d("SVGAndroidRenderer", "element2Path: obj instanceof GraphicsElement")
                        path = null
                    } else {
                        path = when (obj) {
                            is SvgPathElement -> {
                                val elementPath = PathConverter(obj.pathData).path
                                // Each shape fills in a missing boundingBox from its own unscaled
                                // geometry before any transform is applied, so cached boxes stay
                                // in element coordinates.
                                if (obj.boundingBox == null) {
                                    obj.boundingBox = SvgRenderer.boundsOf(elementPath)
                                }
                                elementPath
                            }

                            is SvgRect -> {
                                val rx = obj.rx
                                val cornerX: Float
                                val cornerY: Float
                                // A missing radius on one axis copies the other, so rx 4 with no
                                // ry gives round corners of 4 by 4.
                                if (rx == null && obj.ry == null) {
                                    cornerX = 0.0f
                                    cornerY = 0.0f
                                } else if (rx == null) {
                                    cornerX = obj.ry.toPixelsY(canvas)
                                    cornerY = cornerX
                                } else if (obj.ry != null) {
                                    cornerX = rx.toPixelsX(canvas)
                                    cornerY = obj.ry.toPixelsY(canvas)
                                } else {
                                    cornerX = rx.toPixelsX(canvas)
                                    cornerY = cornerX
                                }
                                // Corner radii are clamped to half the side, so rx 30 on a
                                // rectangle 40 wide becomes 20.
                                val radiusX = min(cornerX, obj.width.toPixelsX(canvas) / 2.0f)
                                val radiusY = min(cornerY, obj.height.toPixelsY(canvas) / 2.0f)
                                val x = obj.x?.toPixelsX(canvas) ?: 0.0f
                                val y = obj.y?.toPixelsY(canvas) ?: 0.0f
                                val width = obj.width.toPixelsX(canvas)
                                val height = obj.height.toPixelsY(canvas)
                                if (obj.boundingBox == null) {
                                    obj.boundingBox = SvgBox(x, y, width, height)
                                }
                                val right = width + x
                                val bottom = height + y
                                val rectPath = Path()
                                // Rounded corners are drawn only when both radii are non-zero.
                                // Otherwise a plain four-line outline is built from the top-left
                                // corner.
                                if (radiusX != 0.0f && radiusY != 0.0f) {
                                    // Bezier control point distance for a quarter ellipse
                                    val controlX = radiusX * 0.5522848f
                                    val controlY = radiusY * 0.5522848f
                                    val topCornerEnd = y + radiusY
                                    rectPath.moveTo(x, topCornerEnd)
                                    val topControlY = topCornerEnd - controlY
                                    val leftCornerEnd = x + radiusX
                                    val leftControlX = leftCornerEnd - controlX
                                    rectPath.cubicTo(x, topControlY, leftControlX, y, leftCornerEnd, y)
                                    val rightCornerStart = right - radiusX
                                    rectPath.lineTo(rightCornerStart, y)
                                    val rightControlX = rightCornerStart + controlX
                                    rectPath.cubicTo(rightControlX, y, right, topControlY, right, topCornerEnd)
                                    val bottomCornerStart = bottom - radiusY
                                    rectPath.lineTo(right, bottomCornerStart)
                                    val bottomControlY = bottomCornerStart + controlY
                                    rectPath.cubicTo(right, bottomControlY, rightControlX, bottom, rightCornerStart, bottom)
                                    rectPath.lineTo(leftCornerEnd, bottom)
                                    rectPath.cubicTo(leftControlX, bottom, x, bottomControlY, x, bottomCornerStart)
                                    rectPath.lineTo(x, topCornerEnd)
                                } else {
                                    rectPath.moveTo(x, y)
                                    rectPath.lineTo(right, y)
                                    rectPath.lineTo(right, bottom)
                                    rectPath.lineTo(x, bottom)
                                    rectPath.lineTo(x, y)
                                }
                                rectPath.close()
                                rectPath
                            }

                            is SvgCircle -> {
                                // A missing centre coordinate defaults to 0, the same rule as
                                // rectangle x and y.
                                val cx = obj.cx?.toPixelsX(canvas) ?: 0.0f
                                val cy = obj.cy?.toPixelsY(canvas) ?: 0.0f
                                val radius = obj.r
                                // This unit is not supported for the radius
                                if (radius.unit == 9) {
                                    throw NullPointerException()
                                }
                                val r = radius.toPixelsX(canvas)
                                val left = cx - r
                                val top = cy - r
                                val right = cx + r
                                val bottom = cy + r
                                if (obj.boundingBox == null) {
                                    val diameter = r * 2.0f
                                    obj.boundingBox = SvgBox(left, top, diameter, diameter)
                                }
                                // Bezier control point distance for a quarter circle
                                val control = r * 0.5522848f
                                val circlePath = Path()
                                circlePath.moveTo(cx, top)
                                val upperControlY = cy - control
                                val rightControlX = cx + control
                                circlePath.cubicTo(rightControlX, top, right, upperControlY, right, cy)
                                val lowerControlY = cy + control
                                circlePath.cubicTo(right, lowerControlY, rightControlX, bottom, cx, bottom)
                                val leftControlX = cx - control
                                circlePath.cubicTo(leftControlX, bottom, left, lowerControlY, left, cy)
                                circlePath.cubicTo(left, upperControlY, leftControlX, top, cx, top)
                                circlePath.close()
                                circlePath
                            }

                            is SvgEllipse -> {
                                val cx = obj.cx?.toPixelsX(canvas) ?: 0.0f
                                val cy = obj.cy?.toPixelsY(canvas) ?: 0.0f
                                // Unlike the centre, rx and ry are used without null checks.
                                val rx = obj.rx.toPixelsX(canvas)
                                val ry = obj.ry.toPixelsY(canvas)
                                val left = cx - rx
                                val top = cy - ry
                                val right = cx + rx
                                val bottom = cy + ry
                                if (obj.boundingBox == null) {
                                    obj.boundingBox = SvgBox(left, top, rx * 2.0f, ry * 2.0f)
                                }
                                // Bezier control point distances for a quarter ellipse
                                val controlX = rx * 0.5522848f
                                val controlY = ry * 0.5522848f
                                val ellipsePath = Path()
                                ellipsePath.moveTo(cx, top)
                                val upperControlY = cy - controlY
                                val rightControlX = cx + controlX
                                ellipsePath.cubicTo(rightControlX, top, right, upperControlY, right, cy)
                                val lowerControlY = cy + controlY
                                ellipsePath.cubicTo(right, lowerControlY, rightControlX, bottom, cx, bottom)
                                val leftControlX = cx - controlX
                                ellipsePath.cubicTo(leftControlX, bottom, left, lowerControlY, left, cy)
                                ellipsePath.cubicTo(left, upperControlY, leftControlX, top, cx, top)
                                ellipsePath.close()
                                ellipsePath
                            }

                            is SvgPolyLine -> {
                                val linePath = Path()
                                val points = obj.points
                                var index = 0
                                var length = points?.size ?: 0
                                // Points come in x/y pairs
                                if (length % 2 == 0) {
                                    if (length > 0) {
                                        while (length >= 2) {
                                            if (index == 0) {
                                                linePath.moveTo(obj.points[index], obj.points[index + 1])
                                            } else {
                                                linePath.lineTo(obj.points[index], obj.points[index + 1])
                                            }
                                            index += 2
                                            length -= 2
                                        }
                                        // SvgPolygon is checked inside the polyline branch, so
                                        // polygons take this path too and differ only by being
                                        // closed.
                                        if (obj is SvgPolygon) {
                                            linePath.close()
                                        }
                                    }
                                    if (obj.boundingBox == null) {
                                        obj.boundingBox = SvgRenderer.boundsOf(linePath)
                                    }
                                    linePath
                                } else {
                                    null
                                }
                            }

                            else -> null
                        }
                        if (path != null) {
                            // A final default box is filled in for any shape that has a path but
                            // still no box.
                            if (obj.boundingBox == null) {
                                obj.boundingBox = SvgRenderer.boundsOf(path)
                            }
                            // The element's own transform is applied after the box is taken and
                            // before the group-level transform below.
                            val elementTransform = obj.transform
                            if (elementTransform != null) {
                                path.transform(elementTransform)
                            }
                        }
                    }
                    path?.let {
                        // Shapes without an id are dropped. A repeated id replaces the earlier
                        // path but keeps the position where it was first inserted.
                        if (obj.id != null) {
                            path.transform(tTransform)
                            paths[obj.id] = path
                        }
                    }
                }
            }
            for (entry in paths) {
                val id = entry.key
                val path = entry.value
                val rectF = RectF()
                // Passing true asks for exact bounds of the transformed curve, so curved shapes
                // yield their drawn extent.
                path.computeBounds(rectF, true)
                // Image URLs follow the pattern baseUrl/id.png; without a base URL each param gets
                // an empty string.
                val imageUrl = if (baseUrl == null) {
                    ""
                } else {
                    "$baseUrl/$id.png"
                }
                parts.add(TemplateParam(id, imageUrl, rectF))
            }
            return parts
        }

        /**
         * Scales the template to fit inside width by height while keeping its proportions, then
         * collects its named areas at that size.
         */
        fun buildTemplate(
            width: Int,
            height: Int,
            serviceHolder: MessageHolder,
            baseUrl: String?
        ): Template {
            val template = Template()
            val holder = serviceHolder.document as ServiceHolder
            // The smaller ratio wins, so for width 1000, height 1000, SVG height 500 and SVG width
            // 250, scale is min(2, 4) = 2, giving imageSize 1000 and areaSize 500.
            val scale = min(
                width / holder.getSvgHeight(),
                height / holder.getSvgWidth()
            )
            val imageSize = (holder.getSvgHeight() * scale).toInt()
            val areaSize = (holder.getSvgWidth() * scale).toInt()
            // Only headers and footers get image URLs. Paragraph and body areas are parsed with a
            // null base URL, so theirs stay empty.
            val headers = parseTemplateParams(serviceHolder, "header", baseUrl, imageSize, areaSize)
            val footers = parseTemplateParams(serviceHolder, "footer", baseUrl, imageSize, areaSize)
            val paragraph = parseTemplateParams(serviceHolder, "grap", null, imageSize, areaSize)
            val bodyArea = parseTemplateParams(serviceHolder, "body", null, imageSize, areaSize)
            // The new Template's lists are empty, so its lists become the parsed ones.
            template.headers = headers
            template.footers = footers
            template.paragraph = paragraph
            // Only the first body rectangle is kept; without one, bodyArea keeps the value it had
            // in the new Template.
            if (bodyArea.isNotEmpty()) {
                template.bodyArea = bodyArea.first().area
            }
            // The Template's width and height take the fitted sizes, which may be smaller than the
            // requested ones on one axis.
            template.width = imageSize
            template.height = areaSize
            return template
        }
    }
}
