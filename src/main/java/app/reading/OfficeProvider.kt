/*
 * Backs an office-document viewer with the shared reading storage. Reading state is a
 * ReadingOffice kept in log.json, and pages come from the office Application held in application;
 * officeApp reads and writes that same field. exportFullContent records one Content per page,
 * titled with the sheet name only for application type 1, and writes the list to content.json.
 * getTableContents turns those entries into table-of-contents rows. Until application is set, page
 * text is empty and export returns no pages.
 */
package app.reading

import app.util.FileUtils
import app.util.JsonParser
import app.viewer.BaseFileViewerActivity
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.Content
import com.rendanex.pdfscanner.model.ContentWrapper
import com.rendanex.pdfscanner.model.ReadHistory
import com.rendanex.pdfscanner.model.ReadingOffice
import com.rendanex.pdfscanner.model.TableContent
import com.wxiwei.office.macro.Application
import android.graphics.Bitmap
import android.util.Log
import java.io.File

class OfficeProvider(holder:String, context: BaseFileViewerActivity<*>):BaseReadingProvider(holder, context),ReadingProvider {
    private val TAG = "OfficeProvider"
    var application:Application?=null
    var officeApp: Application?
        get() = application
        set(value) { application = value }
    /**
     * A missing or empty log gives a fresh ReadingOffice.
     */
    override fun findReading(): Any {
        val reading:ReadingOffice? = loadLog(ReadingOffice::class.java)
        return reading?:ReadingOffice()
    }


    override fun saveReading(reading: Any) {
        val office = reading as ReadingOffice
        val parser = JsonParser()
        val json = parser.toJson(office)
        FileUtils.writeText(File(readingDir, LOG_FILE), json)
    }

    override fun saveThumb(bitmap: Bitmap) {
        saveBitmap("thumb.jpg",bitmap)
    }

    override fun saveImage(bitmap: Bitmap):String
    {
        // Named by the current epoch millisecond, so two saves in the same millisecond write the
        // same file.
        return saveBitmap(System.currentTimeMillis().toString()+".jpg",bitmap)
    }

    override fun getPageText(page: Int): String {
        return application?.getPageText(page) ?: ""
    }

    override fun getTableContents(max:Int): ArrayList<TableContent> {
        Log.d(TAG, "tableContent: ")
        val result = ArrayList<TableContent>()
        for ((i,extract) in loadContents().withIndex()) {
            var title= extract.body.trim()
            // Blank titles use the localized empty-page label, so every page still gets a row.
            if(title.isEmpty())
            {
                title = (context as BaseFileViewerActivity<*>).getString(R.string.empty_page)
            }
            result.add(TableContent(title,extract.page))
        }
        return result
    }

    override fun setReadingId(id: String) {
        this.readingId=id
        val dir = readingDir
        if(!dir.exists())
        {
            dir.mkdirs()
        }
    }

    override fun exportFullContent():ArrayList<Content> {
        val app = application
        Log.d(TAG, "exportAndSaveFullContent: ")
        val contents = ArrayList<Content>()
        try{
            // app!! throws when no application is set; the catch turns that into an empty list
            // with nothing written.
            val pageCount = app!!.pagesCount
            Log.d(TAG, "exportAndSaveFullContent: page count $pageCount")
            for (i in 0 until pageCount) {
                var pageTitle = ""
                Log.d("OfficeReader", "pageTitle: ${i + 1}")
                // only application type 1 has sheet names
                if (app.applicationType == 1) {
                    // Sheet names use a 1-based index while Content pages stay 0-based, so page 0
                    // gets sheet 1.
                    pageTitle = app.getSheetName(i + 1)
                }
                contents.add(Content(i, pageTitle))
            }
            val extractions =
                ContentWrapper(contents)
            Log.d(TAG, "exportAndSaveFullContent: $extractions")
            val parser = JsonParser()
            val json = parser.toJson(extractions)
            FileUtils.writeText(File(readingDir, CONTENT_FILE), json)
        }catch (e:Exception)
        {
            Log.e(TAG, "exportAndSaveFullContent: $e" )
        }
        return contents
    }


    override fun updatePassword(pas: String) {
        Log.d(TAG, "updatePassword: ")
    }

    override fun clear() {
        // Calls delete on the read-history record for the path, then removes the whole reading
        // folder with its log, contents and images.
        ReadHistory.get(holder as String).delete()
        readingDir.deleteRecursively()
    }

}
