package app.reading

import android.graphics.Bitmap
import com.rendanex.pdfscanner.model.Content
import com.rendanex.pdfscanner.model.TableContent

/**
 * Per-document reading state and text cache kept under filesDir/reading/<readingId>
 * (log.json, content.json, thumb.jpg, images). PdfProvider and OfficeProvider implement it.
 */
interface ReadingProvider {
    /** The saved reading (ReadingPdf / ReadingOffice), or a fresh one. */
    fun findReading(): Any

    fun saveReading(reading: Any)

    fun saveThumb(bitmap: Bitmap)

    /** Saves an image into the reading folder and returns its path. */
    fun saveImage(bitmap: Bitmap): String

    /** Text of one page (0-based). */
    fun getPageText(page: Int): String

    /** Table-of-contents rows; [max] placeholder pages when there is no text at all. */
    fun getTableContents(max: Int): ArrayList<TableContent>

    fun setReadingId(id: String)

    fun updatePassword(pas: String)

    /** Forgets the history entry and the reading folder. */
    fun clear()

    /** Per-page text, from content.json when cached. */
    fun loadContents(): MutableList<Content>

    /** Exports the whole text into content.json. */
    fun reset()

    /** True when the document needs a password that is not known yet. */
    fun needsPassword(): Boolean = false

    /** Releases what the document holds; called when the viewer stops. */
    fun terminate() {}

    fun loadPage(max: Int): ArrayList<TableContent> = getTableContents(max)

    fun h(bitmap: Bitmap?) {
        if (bitmap != null) saveThumb(bitmap)
    }

    fun getRecord(): Any = findReading()

    fun saveRecord(reading: Any) = saveReading(reading)
}
