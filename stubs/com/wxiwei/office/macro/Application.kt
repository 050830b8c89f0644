// Stand-in for the office engine's document renderer (com.wxiwei.office.macro.Application), which
// is not published. It opens Word, Excel and PowerPoint files through Apache POI (the POI hand-ons
// under com.wxiwei.office.fc for Word), keeps their text per page / sheet / slide, reports counts,
// searches and names sheets, and shows only a blank page view: nothing is drawn.
package com.wxiwei.office.macro

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.wxiwei.office.fc.dom4j.Element
import com.wxiwei.office.fc.dom4j.io.SAXReader
import com.wxiwei.office.fc.hwpf.HWPFDocument
import com.wxiwei.office.fc.openxml4j.opc.ZipPackage
import java.io.File
import java.io.FileInputStream
import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.ss.usermodel.WorkbookFactory
import org.apache.poi.sl.usermodel.TextShape
import org.apache.poi.sl.usermodel.SlideShowFactory

open class Application(protected val container: ViewGroup?) {
    fun interface ErrorListener { fun onError(error: Exception) }

    fun interface OpenFileFinishListener { fun onOpenFileFinish() }

    fun interface TouchEventListener { fun onTouch(event: TouchEvent?) }

    fun interface UpdateStatusListener { fun onUpdateStatus() }

    /** A touch on the page view. */
    class TouchEvent(val motionEvent: MotionEvent?)

    /** The engine's command entry; commands only refresh the status here. */
    inner class AppControl {
        fun actionEvent(actionId: Int, params: Any?) {
            Log.d(TAG, "actionEvent $actionId")
            notifyStatus()
        }
    }

    inner class MainControl {
        val appControl = AppControl()
    }

    val mainControl = MainControl()

    /** 0 = word processing, 1 = spreadsheet, 2 = presentation, -1 = nothing open. */
    var applicationType: Int = -1
        private set

    /** Text of each page (word), sheet or slide. */
    private val pages = ArrayList<String>()
    private val sheetNames = ArrayList<String>()
    private var currentIndex = 0
    private var findKey: String? = null
    private var findPage = 0
    private var findFrom = 0
    private var selectedText: String? = null
    var filePath: String? = null
        private set

    private val errorListeners = ArrayList<ErrorListener>()
    private val openListeners = ArrayList<OpenFileFinishListener>()
    private val touchListeners = ArrayList<TouchEventListener>()
    private val statusListeners = ArrayList<UpdateStatusListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The blank page view put into the container. */
    val pageView: View? = container?.let { parent ->
        View(parent.context).also { view ->
            view.setBackgroundColor(Color.WHITE)
            view.setOnTouchListener { _, event ->
                touchListeners.forEach { it.onTouch(TouchEvent(event)) }
                false
            }
            parent.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun addErrorListener(listener: ErrorListener) { errorListeners.add(listener) }

    fun addOpenFileFinishListener(listener: OpenFileFinishListener) { openListeners.add(listener) }

    fun addTouchEventListener(listener: TouchEventListener) { touchListeners.add(listener) }

    fun addUpdateStatusListener(listener: UpdateStatusListener) { statusListeners.add(listener) }

    /** Opens the file on a worker thread; the listeners are told on the main thread. */
    fun openFile(path: String) {
        filePath = path
        Thread {
            try {
                openSync(path)
                mainHandler.post {
                    openListeners.forEach { it.onOpenFileFinish() }
                    notifyStatus()
                }
            } catch (e: Exception) {
                Log.e(TAG, "openFile $path", e)
                mainHandler.post { errorListeners.forEach { it.onError(e) } }
            }
        }.start()
    }

    /** Reads the document's text at once, on the calling thread. */
    @Throws(Exception::class)
    fun openSync(path: String) {
        val file = File(path)
        if (!file.exists() || file.length() == 0L) throw java.io.FileNotFoundException(path)
        pages.clear()
        sheetNames.clear()
        currentIndex = 0
        when (file.extension.lowercase()) {
            "doc", "dot" -> {
                applicationType = 0
                splitIntoPages(FileInputStream(file).use { HWPFDocument(it).text }.split('\r', '\n'))
            }
            "docx", "dotx", "docm" -> {
                applicationType = 0
                splitIntoPages(readDocxParagraphs(path))
            }
            "xls", "xlsx", "xlsm", "xlt", "xltx" -> {
                applicationType = 1
                val formatter = DataFormatter()
                WorkbookFactory.create(file, null, true).use { workbook ->
                    for (sheet in workbook) {
                        sheetNames.add(sheet.sheetName)
                        val text = StringBuilder()
                        for (row in sheet) {
                            text.append(row.joinToString("\t") { formatter.formatCellValue(it) }).append('\n')
                        }
                        pages.add(text.toString())
                    }
                }
            }
            "ppt", "pptx", "pps", "ppsx", "pot", "potx" -> {
                applicationType = 2
                SlideShowFactory.create(file, null, true).use { show ->
                    for (slide in show.slides) {
                        val text = StringBuilder()
                        for (shape in slide.shapes) {
                            if (shape is TextShape<*, *>) text.append(shape.text).append('\n')
                        }
                        pages.add(text.toString())
                    }
                }
            }
            else -> {
                applicationType = 0
                splitIntoPages(file.readLines())
            }
        }
        if (pages.isEmpty()) pages.add("")
    }

    private fun readDocxParagraphs(path: String): List<String> {
        val zipPackage = ZipPackage(path)
        try {
            val relationship = zipPackage.getRelationshipsByType(OFFICE_DOCUMENT).getRelationship(0)
            val body = zipPackage.getPart(relationship).inputStream.use { SAXReader().read(it) }.rootElement.element("body")
                ?: return emptyList()
            val paragraphs = ArrayList<String>()
            for (paragraph in body.elements("p") as List<Element>) {
                val text = StringBuilder()
                for (run in paragraph.elements("r") as List<Element>) {
                    run.element("t")?.let { text.append(it.text) }
                }
                paragraphs.add(text.toString())
            }
            return paragraphs
        } finally {
            zipPackage.close()
        }
    }

    /** Word text has no layout here: pages are cut every [PAGE_CHARS] characters at a paragraph end. */
    private fun splitIntoPages(paragraphs: List<String>) {
        val page = StringBuilder()
        for (p in paragraphs) {
            page.append(p).append('\n')
            if (page.length >= PAGE_CHARS) {
                pages.add(page.toString())
                page.setLength(0)
            }
        }
        if (page.isNotEmpty() || pages.isEmpty()) pages.add(page.toString())
    }

    private fun notifyStatus() = statusListeners.forEach { it.onUpdateStatus() }

    val pagesCount: Int
        @JvmName("pagesCount") get() = pages.size

    fun getPagesCount(): Int = pagesCount

    /** The page text (0-based), or "". */
    fun getPageText(index: Int): String = pages.getOrNull(index) ?: ""

    /** Name of a sheet, 1-based. */
    fun getSheetName(index: Int): String = sheetNames.getOrNull(index - 1) ?: ""

    /** The shown page, 1-based. */
    fun getCurrentPageNumber(): Int = if (pages.isEmpty()) 0 else currentIndex + 1

    fun showPage(index: Int) = show(index)

    fun showSheet(index: Int) = show(index)

    fun showSlide(index: Int) = show(index)

    private fun show(index: Int) {
        if (pages.isEmpty()) return
        currentIndex = index.coerceIn(0, pages.size - 1)
        notifyStatus()
    }

    /** Finds [key] from the shown page on; true when found (the page with the hit is shown). */
    fun find(key: String?): Boolean {
        if (key.isNullOrEmpty()) return false
        findKey = key
        findPage = currentIndex
        findFrom = 0
        return findForward()
    }

    /** The next hit of the last key. */
    fun findForward(): Boolean {
        val key = findKey ?: return false
        for (step in pages.indices) {
            val index = (findPage + step) % pages.size
            val from = if (step == 0) findFrom else 0
            val hit = pages[index].indexOf(key, from, true)
            if (hit >= 0) {
                findPage = index
                findFrom = hit + key.length
                selectedText = pages[index].substring(hit, hit + key.length)
                show(index)
                return true
            }
        }
        return false
    }

    fun getSelectedText(): String? = selectedText

    /** A picture of the page view (blank: nothing is drawn). */
    fun captureBitmap(): Bitmap {
        val view = pageView
        val w = view?.width?.takeIf { it > 0 } ?: 1
        val h = view?.height?.takeIf { it > 0 } ?: 1
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        return bitmap
    }

    open fun dispose() {
        pages.clear()
        sheetNames.clear()
        pageView?.let { container?.removeView(it) }
    }

    companion object {
        private const val TAG = "OfficeApplication"
        private const val PAGE_CHARS = 2500
        private const val OFFICE_DOCUMENT =
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument"
    }
}
