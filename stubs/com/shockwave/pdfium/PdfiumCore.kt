// Stand-in for pdfium-android's com.shockwave.pdfium.PdfiumCore, whose native library loads only on
// Android. It hands on to Apache PDFBox: documents are opened with Loader, pages rendered with
// PDFRenderer and the pixels copied into the android Bitmap; it also gives page count, page size,
// page text (PDFTextStripper), the outline as table of contents, and password handling.
package com.shockwave.pdfium

import android.content.Context
import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import com.shockwave.pdfium.util.Size
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode
import org.apache.pdfbox.rendering.ImageType
import org.apache.pdfbox.rendering.PDFRenderer
import org.apache.pdfbox.text.PDFTextStripper

class PdfiumCore(context: Context?) {
    private val densityDpi: Int = context?.resources?.displayMetrics?.densityDpi ?: 160

    constructor() : this(null)

    @Throws(IOException::class)
    fun newDocument(fd: ParcelFileDescriptor): PdfDocument = newDocument(fd, null)

    @Throws(IOException::class)
    fun newDocument(fd: ParcelFileDescriptor, password: String?): PdfDocument {
        val bytes = FileInputStream(fd.fileDescriptor).use { it.readBytes() }
        return newDocument(bytes, password)
    }

    @Throws(IOException::class)
    fun newDocument(data: ByteArray): PdfDocument = newDocument(data, null)

    @Throws(IOException::class)
    fun newDocument(data: ByteArray, password: String?): PdfDocument =
        open { Loader.loadPDF(data, password ?: "") }

    @Throws(IOException::class)
    fun newDocument(file: File, password: String?): PdfDocument =
        open { Loader.loadPDF(file, password ?: "") }

    /** Other name of [newDocument]. */
    @Throws(IOException::class)
    fun openDocument(fd: ParcelFileDescriptor, password: String?): PdfDocument = newDocument(fd, password)

    private inline fun open(load: () -> PDDocument): PdfDocument {
        try {
            val document = load()
            document.isAllSecurityToBeRemoved = true
            return PdfDocument(document)
        } catch (e: InvalidPasswordException) {
            throw PdfPasswordException(e.message)
        }
    }

    fun getPageCount(doc: PdfDocument): Int = doc.document.numberOfPages

    /** Pages need no opening with PDFBox; returns the index as the page handle. */
    fun openPage(doc: PdfDocument, pageIndex: Int): Long = pageIndex.toLong()

    fun openPage(doc: PdfDocument, fromIndex: Int, toIndex: Int): LongArray =
        LongArray(toIndex - fromIndex + 1) { (fromIndex + it).toLong() }

    private fun page(doc: PdfDocument, index: Int): PDPage = doc.document.getPage(index)

    /** Page width in points, turned by the page rotation. */
    fun getPageWidthPoint(doc: PdfDocument, index: Int): Int = pagePoints(doc, index).first.toInt()

    fun getPageHeightPoint(doc: PdfDocument, index: Int): Int = pagePoints(doc, index).second.toInt()

    /** Page width in pixels at the screen density. */
    fun getPageWidth(doc: PdfDocument, index: Int): Int = (pagePoints(doc, index).first * densityDpi / 72f).toInt()

    fun getPageHeight(doc: PdfDocument, index: Int): Int = (pagePoints(doc, index).second * densityDpi / 72f).toInt()

    fun getPageSize(doc: PdfDocument, index: Int): Size =
        Size(getPageWidth(doc, index), getPageHeight(doc, index))

    private fun pagePoints(doc: PdfDocument, index: Int): Pair<Float, Float> {
        val p = page(doc, index)
        val box = p.cropBox
        return if (p.rotation % 180 != 0) box.height to box.width else box.width to box.height
    }

    // Short names some callers use: k = openPage, g = getPageWidth, d = getPageHeight.
    fun k(doc: PdfDocument, index: Int): Long = openPage(doc, index)

    fun g(doc: PdfDocument, index: Int): Int = getPageWidth(doc, index)

    fun d(doc: PdfDocument, index: Int): Int = getPageHeight(doc, index)

    fun renderPageBitmap(doc: PdfDocument, bitmap: Bitmap, pageIndex: Int, startX: Int, startY: Int, drawSizeX: Int, drawSizeY: Int) =
        renderPageBitmap(doc, bitmap, pageIndex, startX, startY, drawSizeX, drawSizeY, false)

    /**
     * Renders the page scaled to drawSizeX x drawSizeY and copies it into [bitmap] at
     * (startX, startY), on a white background.
     */
    fun renderPageBitmap(
        doc: PdfDocument, bitmap: Bitmap, pageIndex: Int, startX: Int, startY: Int,
        drawSizeX: Int, drawSizeY: Int, renderAnnot: Boolean
    ) {
        if (drawSizeX <= 0 || drawSizeY <= 0) return
        val (pw, ph) = pagePoints(doc, pageIndex)
        val scaleX = drawSizeX / pw
        val scaleY = drawSizeY / ph
        val image = synchronized(doc) {
            PDFRenderer(doc.document).renderImage(pageIndex, minOf(scaleX, scaleY).coerceAtLeast(0.01f), ImageType.RGB)
        }
        // The rendered image keeps the page ratio; stretch it onto the asked size pixel by pixel.
        val w = minOf(drawSizeX, bitmap.width - startX)
        val h = minOf(drawSizeY, bitmap.height - startY)
        if (w <= 0 || h <= 0) return
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            val sy = (y * image.height / drawSizeY).coerceIn(0, image.height - 1)
            for (x in 0 until w) {
                val sx = (x * image.width / drawSizeX).coerceIn(0, image.width - 1)
                pixels[y * w + x] = image.getRGB(sx, sy) or -0x1000000
            }
        }
        bitmap.setPixels(pixels, 0, w, maxOf(startX, 0), maxOf(startY, 0), w, h)
    }

    /** The text of one page (0-based). */
    fun getPageText(doc: PdfDocument, pageIndex: Int): String = synchronized(doc) {
        val stripper = PDFTextStripper()
        stripper.startPage = pageIndex + 1
        stripper.endPage = pageIndex + 1
        stripper.getText(doc.document)
    }

    fun getDocumentMeta(doc: PdfDocument): PdfDocument.Meta {
        val info = doc.document.documentInformation
        return PdfDocument.Meta().apply {
            title = info.title
            author = info.author
            subject = info.subject
            keywords = info.keywords
            creator = info.creator
            producer = info.producer
            creationDate = info.creationDate?.time?.toString()
            modDate = info.modificationDate?.time?.toString()
        }
    }

    fun getTableOfContents(doc: PdfDocument): List<PdfDocument.Bookmark> {
        val outline = doc.document.documentCatalog.documentOutline ?: return ArrayList()
        return bookmarks(doc, outline)
    }

    private fun bookmarks(doc: PdfDocument, node: PDOutlineNode): MutableList<PdfDocument.Bookmark> {
        val result = ArrayList<PdfDocument.Bookmark>()
        for (item in node.children()) {
            val mark = PdfDocument.Bookmark()
            mark.title = item.title
            mark.pageIdx = try {
                item.findDestinationPage(doc.document)?.let { doc.document.pages.indexOf(it).toLong() } ?: 0L
            } catch (e: IOException) {
                0L
            }
            mark.children.addAll(bookmarks(doc, item))
            result.add(mark)
        }
        return result
    }

    fun closeDocument(doc: PdfDocument) {
        doc.document.close()
    }
}
