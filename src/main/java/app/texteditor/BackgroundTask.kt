/*
 * Runs one of eleven screen-specific jobs chosen by code, with the screen object held in data.
 * runInBackground does the file, PDF and database work for that code and returns a result.
 * onResult gets that result and any exception, casts data back to the same screen type, and
 * updates its views or shows a toast. Each onResult branch casts arg to the type that the matching
 * runInBackground branch returns, so a code and its data type must always be paired as each branch
 * expects, or a ClassCastException follows. Codes 0 to 9 each name one screen type, and every
 * other code goes to the office-viewer bitmap branch.
 */
package app.texteditor

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.Toast

import app.filetag.ProjectFragment
import app.dispatch.FileInfoComparator
import app.filter.FilterEditorFragment
import app.filter.WatermarkFragment
import app.reading.FilterDownloader
import app.viewer.FileViewerOpFragment

import com.orm.SugarRecord
import com.rendanex.base.AsyncCallback
import com.rendanex.base.BaseActivity
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentFilterBinding
import com.rendanex.pdfscanner.databinding.FragmentWatermarkEditorBinding
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.model.FileTag
import com.rendanex.pdfscanner.model.Filter
import com.rendanex.pdfscanner.model.GraColor
import com.rendanex.pdfscanner.model.IGroup
import com.rendanex.pdfscanner.model.MyGroup
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.model.ReadHistory
import com.rendanex.pdfscanner.model.Tag
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity
import com.rendanex.pdfscanner.ui.filecat.FileCatActivity
import com.rendanex.pdfscanner.ui.picker.PdfPickerActivity
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import com.rendanex.pdfscanner.ui.tag.TagDetailActivity
import com.rendanex.pdfscanner.ui.viewer.office.OfficeViewerActivity

import com.lowagie.text.Document
import com.lowagie.text.Image
import com.lowagie.text.Rectangle
import com.lowagie.text.pdf.PdfWriter

import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

/**
 * code picks the branch in both methods, and data is the screen object that both branches cast.
 * The constructor's arg is passed unchanged to AsyncCallback.
 */
class BackgroundTask(
    val code: Int,
    val data: Any?,
    arg: Any?
) : AsyncCallback(arg) {

    /**
     * A task that needs no input, with arg left null.
     */
    constructor(code: Int, data: Any?) : this(code, data, null)

    constructor(baseActivity: BaseActivity<*>, code: Int) : this(code, baseActivity, "")

    /**
     * Fixes the code at 9, so the fragment is always handled by the tag-deletion branch.
     */
    constructor(tag: String, fileViewerOpFragment: FileViewerOpFragment) : this(
        9,
        fileViewerOpFragment,
        tag
    )

    /**
     * Each branch casts data to its own screen type and returns a value that onResult later casts
     * back. Exceptions thrown here are not caught.
     */
    override fun runInBackground(arg: Any?): Any? {
        when (code) {
            9 -> {
                // The path is returned whether or not a tag was deleted. onResult ignores it and
                // only checks for an exception.
                val path = arg as String?
                if ((data as FileViewerOpFragment).tagController != null) {
                    Tag.deleteAndSyncValid(path!!)
                }
                return path
            }

            8 -> {
                val tagManagerActivity = data as TagDetailActivity
                val activityHelper = tagManagerActivity.activityHelper!!
                // The query is a one-element list holding the screen's tag name. onResult reads
                // only the first returned entry as a FileTag.
                val tags = arrayListOf(tagManagerActivity.tagName!!)
                return activityHelper.getFilesByTags(tags)
            }


            7 -> {
                val context: Context = (data as WatermarkFragment).requireContext()
                val filterDownloader = FilterDownloader(context)
                return filterDownloader.loadColors()
            }


            6 -> {
                val filterEditorFragment = data as FilterEditorFragment
                filterEditorFragment.downloader!!.run {
                    val folder: File = getFilterFolder()
                    val filterList = ArrayList<Filter>()
                    // listFiles gives null when the folder is missing or unreadable, and then an
                    // empty list is returned.
                    val shaderFiles: Array<File>? = folder.listFiles()
                    if (shaderFiles != null && shaderFiles.size != 0) {
                        for (p in shaderFiles) {
                            if (p.isFile) {
                                val ext = p.extension
                                // The match is case-sensitive and exact, so only regular files
                                // with a lowercase glsl extension count.
                                if ("glsl" != ext) {
                                    continue
                                }
                                val filter = Filter()
                                filter.shaderPath = p.path
                                filter.type =
                                    Filter.getTypeFromName(p.nameWithoutExtension)
                                // The thumbnail path is derived, not checked. For example,
                                // sepia.glsl in /x/filters gives the shader /x/filters/sepia.glsl,
                                // the thumb /x/filters/sepia.jpg, and the type from "sepia".
                                filter.thumb =
                                    folder.path + "/" + p.nameWithoutExtension + ".jpg"
                                filterList.add(filter)
                            }
                        }
                    }
                    return filterList
                }
            }

            5 -> {
                val pageEditorActivity = data as PageEditorActivity
                // statusText is used as the output file path.
                val file = File(pageEditorActivity.statusText)
                val pageSize = Rectangle(
                    pageEditorActivity.template!!.width.toFloat(),
                    pageEditorActivity.template!!.height.toFloat()
                )
                // The page takes the template's width and height as points, with all four margins
                // at zero.
                val document = Document(pageSize, 0f, 0f, 0f, 0f)
                // The writer must be attached before document.open, so that the added content is
                // written into the file.
                PdfWriter.getInstance(document, FileOutputStream(file))
                try {
                    document.open()
                    for (p in pageEditorActivity.pages) {
                        val page = p as Page
                        val f = File(page.resultPath)
                        // Disabled pages and pages whose result image is missing or empty are
                        // skipped, so they leave no blank page.
                        if (page.enable && f.exists() && f.length() > 0) {
                            val image = Image.getInstance(f.path)
                            image.alignment = Image.ALIGN_CENTER
                            // scaleToFit keeps the aspect ratio. For example, a 2000×1000 image on
                            // a 600×800 page becomes 600×300.
                            image.scaleToFit(pageSize.width, pageSize.height)
                            document.add(image)
                            document.newPage()
                        }
                    }
                } finally {
                    // Closing in finally finishes the document even when adding an image throws.
                    // The exception still reaches onResult.
                    document.close()
                }
                return file.path
            }


            4 -> {
                data as PdfPickerActivity
                // Int.MAX_VALUE is passed as the second argument, next to type 1.
                return data.pickerController!!.loadFilesByType(1, Int.MAX_VALUE)
            }


            3 -> {
                val query = arg as String?
                data as ProjectFragment
                val arr = arrayOfNulls<String>(1)
                arr[0] = ""
                // delete broken path
                SugarRecord.deleteAll(
                    ProjectLink::class.java,
                    "RESULT_PATH=?",
                    *arr
                )
                // Runs inside helper so that its context gives the files directory.
                data.helper!!.run {
                    // Throws when arg is null. After this line query is treated as non-null.
                    query!!
                    val links = SugarRecord.listAll(
                        ProjectLink::class.java
                    )!!
                    for (link in links) {
                        // Every link gets a directory under creator/<projectId>, which is created
                        // if it is missing. A directory created here has the current time as its
                        // lastModified.
                        val dir =
                            File(context.filesDir, "creator/" + link.projectId)
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        link.lastUpdate = dir.lastModified()
                    }
                    // Sorting happens only when there is more than one link. It uses the
                    // lastUpdate values set just above.
                    if (links.size > 1) {
                        links.sortWith(
                            FileInfoComparator(4)
                        )
                    }
                    // An empty query loads all groups, while any other query loads only the groups
                    // whose NAME equals it exactly.
                    val folders =
                        (if (query.isEmpty()) SugarRecord.listAll(
                            MyGroup::class.java
                        ) else SugarRecord.find(
                            MyGroup::class.java,
                            "NAME=?",
                            query
                        ))!!
                    // Each link moves into the first folder whose projectIds contain it, and
                    // removing it stops a second folder from taking it. For example, folders
                    // A{1,2} and B{2,3} with links 1,2,3,4 give A=[1,2] and B=[3], leaving [4].
                    for (folder in folders) {
                        val iter = links.iterator()
                        while (iter.hasNext()) {
                            val link = iter.next()
                            if (folder.projectIds.contains(link.projectId)) {
                                folder.projects.add(link)
                                iter.remove()
                            }
                        }
                    }

                    //  if query all projects
                    val dataList = ArrayList<Any>()
                    // With no query, the list is the folders followed by the ungrouped links. With
                    // a query, it is only the first matching folder's projects, or empty when
                    // nothing matches.
                    if (query.isEmpty()) {
                        dataList.addAll(folders)
                        dataList.addAll(links)
                    } else if (folders.isNotEmpty()) {
                        val group = folders.first()
                        dataList.addAll(group.projects)
                    }
                    return dataList
                }
            }


            2 -> {
                data as FileCatActivity
                data.tabHelper!!.run {
                    val files = loadFilesByType(
                        data.fileType,
                        Int.MAX_VALUE
                    )
                    // For any fileType other than 7, each file with a reading history gets its
                    // thumb at filesDir/reading/<readingId>/thumb.jpg. For example, readingId 12
                    // gives reading/12/thumb.jpg.
                    if (data.fileType != 7) {
                        val helper = data.tabHelper!!
                        for (fileInfo in files) {
                            val readHistory =
                                ReadHistory.getIfExist(fileInfo.path)
                            if (readHistory != null) {
                                fileInfo.thumb = File(
                                    helper.context.filesDir,
                                    "reading/" + readHistory.readingId + "/thumb.jpg"
                                ).path
                            }
                        }
                    }
                    return files
                }
            }


            1 -> {
                val textEditorFragment = data as TextEditorFragment
                val callback =
                    (textEditorFragment.callback!! as EditorCallback) as ScreenshotEditorActivity
                // The downloader is created once and kept on the activity, so codes 0 and 1 reuse
                // the same instance.
                if (callback.downloader == null) {
                    callback.downloader = FilterDownloader(callback)
                }
                return callback.downloader!!.loadTextColors()
            }


            0 -> {
                val f = data as DrawFragment
                val callback = (f.callback!! as EditorCallback) as ScreenshotEditorActivity
                if (callback.downloader == null) {
                    callback.downloader = FilterDownloader(callback)
                }
                return callback.downloader!!.loadColors()
            }


            else -> {
                // Both the bitmap and the activity's bitmapStore must be non-null. The saved
                // result is read in onResult as a String path.
                val bitmap = arg as Bitmap?
                val activity = data as OfficeViewerActivity
                val bitmapStore = activity.bitmapStore!!
                return bitmapStore.save(bitmap!!)
            }
        }
    }

    /**
     * Most branches first check isAdded or isFinishing, because the screen may be gone by the time
     * the result arrives.
     */
    override fun onResult(arg: Any?, e: Exception?) {
        when (code) {
            0 -> {
                val list = arg as List<GraColor>?
                val drawFragment = data as DrawFragment
                // An exception is ignored here, and a null list simply leaves the colors
                // unchanged.
                if (drawFragment.isAdded && list != null) {
                    drawFragment.binding?.colorList?.setColors(list)
                }
            }

            1 -> {
                val list = arg as List<GraColor>?
                val textEditorFragment = data as TextEditorFragment
                if (textEditorFragment.isAdded && list != null) {
                    textEditorFragment.binding!!.formatBar.colorList.setColors(list as MutableList<GraColor>)
                    // Runs only after the colors are set, and simulates a tap on colorButton.
                    textEditorFragment.binding!!.formatBar.colorButton.performClick()
                }
            }
            2 -> {
                val files = arg as List<FileInfo>?
                val fileCatActivity = data as FileCatActivity
                if (!fileCatActivity.isFinishing) {
                    // Loading is dismissed before the error check, so it is dismissed on failure
                    // too.
                    fileCatActivity.dismissLoading()
                    if (e != null) {
                        Toast.makeText(fileCatActivity, e.message, Toast.LENGTH_SHORT).show()
                        // Returning here leaves pendingItems as it was.
                        return
                    }
                    // The contents are replaced, not appended, and that same list is passed to the
                    // fragment.
                    fileCatActivity.pendingItems.clear()
                    fileCatActivity.pendingItems.addAll(files!!)
                    fileCatActivity.fileListFragment?.setFiles(fileCatActivity.pendingItems)
                }
            }
            3 -> {
                val groupList = arg as List<Any>?
                data as ProjectFragment
                // With no binding, nothing runs, including stopping the refresh indicator.
                data.binding?.run {
                    refreshLayout.isRefreshing = false
                    data.hideLoading()
                    // A null result stops refreshing and hides loading but keeps the current
                    // groups.
                    if (groupList != null) {
                        data.groups.clear()
                        data.groups.addAll(groupList as List<IGroup>)
                        data.binding?.run {
                            recyclerView.adapter?.notifyDataSetChanged()
                        }
                        data.binding?.run {
                            recyclerView.startLayoutAnimation()
                        }
                        ProjectFragment.updateEmptyState(data)
                    }
                }
            }

            4 -> {
                val files = arg as List<FileInfo>?
                data as PdfPickerActivity
                if (!data.isFinishing) {
                    data.dismissLoading()
                    // A toast appears only when a list also came back. A null list with an error
                    // shows nothing.
                    if (files != null) {
                        if (e == null) {
                            data.fileListFragment?.setFiles(files)
                        } else {
                            Toast.makeText(data, e.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            5 -> {
                val outPdf = arg as String?
                data as PageEditorActivity
                if (!data.isFinishing) {
                    data.dismissLoading()
                    if (outPdf != null && e == null) {
                        // A pending layout callback takes priority. The PDF path goes to
                        // the result screen (after the ad) only when there is none.
                        data.pendingClick = true
                        data.layoutCallback?.run {
                            run()
                        } ?: data.adsProvider!!.launch(data, PdfResultAction(data, outPdf))
                    } else {
                        // When there is no exception, the unknow_error string is shown instead.
                        Toast.makeText(
                            data, e?.message ?: data.getText(R.string.unknow_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            6 -> {
                val filterList = arg as ArrayList<Filter>?
                val filterEditorer = data as FilterEditorFragment
                if (filterEditorer.isAdded) {
                    if (filterList != null && e == null) {
                        // Filters are appended to the existing list, not replacing it.
                        filterEditorer.filters.addAll(filterList)
                        (filterEditorer.binding as FragmentFilterBinding?)?.run {
                            recyclerView.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }

            7 -> {
                val colors = arg as List<GraColor>?
                data as WatermarkFragment
                (data.binding as FragmentWatermarkEditorBinding?)?.let {
                    if (e == null) {
                        it.colorList?.setColors(colors!!)
                        (data.binding as FragmentWatermarkEditorBinding?)?.let {
                            // The watermark's current color is selected only after setColors, so
                            // that the color exists in the list.
                            it.colorList?.selectByColor(data.watermark.color)
                        }
                    }
                }
            }

            9 -> {
                data as FileViewerOpFragment
                if (data.isAdded && e == null) {
                    // The selected tag is removed from the controller only when the fragment is
                    // attached and the deletion raised no exception.
                    data.tagController?.removeSelectedTag()
                }
            }
            8 -> {
                val data1 = arg as List<*>?
                data as TagDetailActivity
                // A null or empty result does nothing, not even the error toast.
                if (!data.isFinishing && data1 != null && data1.isNotEmpty()) {
                    if (e == null) {
                        data.tagListAdapter?.setFiles((data1.first() as FileTag).files)
                    } else {
                        Toast.makeText(data, e.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            else -> {
                val string = arg as String?
                data as OfficeViewerActivity
                if (!data.isFinishing) {
                    data.dismissLoading()
                    if (string != null && e == null) {
                        val intent = Intent(
                            data,
                            ScreenshotEditorActivity::class.java
                        )
                        // The saved path reaches the screenshot editor as the arg_path extra.
                        intent.putExtra(
                            "arg_path",
                            string
                        )
                        data.startActivity(intent)
                    } else {
                        Toast.makeText(
                            data, if (e == null) data.getString(R.string.unknow_error) else e.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
}

/** The editor keeps its palette loader in imageHolder. */
private var ScreenshotEditorActivity.downloader: FilterDownloader?
    get() = imageHolder
    set(value) { imageHolder = value }
