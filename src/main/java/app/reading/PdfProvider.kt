/*
 * Backs a PDF viewer with the shared reading storage, reading page text with PdfReader and
 * PdfTextExtractor. findReading loads the ReadingPdf from log.json and copies its password into
 * password, and updatePassword replaces it. getPageText, needsPassword and exportFullContent all
 * open the file with that password. exportFullContent extracts each page's trimmed text into
 * content.json, and loadContents reads that file or exports on demand. Call findReading or
 * updatePassword before reading an encrypted file.
 */
package app.reading

import app.util.FileUtils
import app.util.JsonParser
import app.viewer.BaseFileViewerActivity
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.Content
import com.rendanex.pdfscanner.model.ContentWrapper
import com.rendanex.pdfscanner.model.ReadHistory
import com.rendanex.pdfscanner.model.ReadingPdf
import com.rendanex.pdfscanner.model.TableContent
import com.lowagie.text.ExceptionConverter
import com.lowagie.text.exceptions.BadPasswordException
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import android.graphics.Bitmap
import android.util.Log
import java.io.File
import java.io.IOException

class PdfProvider(holder:String,context:BaseFileViewerActivity<*>):BaseReadingProvider(holder, context),ReadingProvider {
    override fun clear() {
        ReadHistory.get(holder as String).delete()
        readingDir.deleteRecursively()
    }

    private val TAG = "PdfProvider"
    /**
     * Null or empty means the file is opened without a password.
     */
    var password: String?=null
    override fun findReading(): Any {
        Log.d("ReadingProvide", "findReading: ")
        val reading:ReadingPdf? = loadLog(ReadingPdf::class.java)
        val reading2 = reading?:ReadingPdf()
        password = reading2.password
        return reading2
    }

    override fun getPageText(page: Int): String {
        val path = holder as String
        Log.d("ReadingProvide", "pdfContent: page$path")
        try {
            // Callers use 0-based pages and PdfReader uses 1-based ones: page 0 reads PDF page 1,
            // and an index past the last page gives an empty string.
            val pageNumber = page + 1
            // Opened with the known password, like exportFullContent.
            val pwd = password
            val reader = PdfReader(path, if (pwd.isNullOrEmpty()) null else pwd.toByteArray(Charsets.UTF_8))
            val pages = reader.numberOfPages
            val extract = try {
                if(pageNumber in 1..pages) {
                    PdfTextExtractor(reader).getTextFromPage(pageNumber)
                } else {
                    ""
                }
            } catch (e: Exception) {
                // Closes the reader before rethrowing so that a failed extraction does not hold
                // the file; the outer catch then logs and returns empty text.
                reader.close()
                throw e
            }
            // closes the file behind the reader
            try {
                reader.close()
            } catch (e: IOException) {
                // A close failure becomes an ExceptionConverter, which the outer catch also turns
                // into an empty string.
                throw ExceptionConverter(e)
            }
            return extract
        }catch (e:Exception){
            Log.e("ReadingProvide", "pdfContent: error",e )
            return ""
        }
    }

    override fun setReadingId(id: String) {
        this.readingId=id
        val dir = readingDir
        if(!dir.exists()){
            dir.mkdirs()
        }
    }

    override fun saveReading(reading: Any) {
        val pdf = reading as ReadingPdf
        Log.d("ReadingProvide", "saveReadingPdf: ")
        // Unless savePass is set, the password is blanked on the passed object itself before
        // writing, so the caller's ReadingPdf loses it too.
        if(!pdf.savePass)
        {
            pdf.password=""
        }
        val parser = JsonParser()
        val json = parser.toJson(pdf)
        FileUtils.writeText(File(readingDir, LOG_FILE), json)
    }

    override fun saveThumb(bitmap: Bitmap) {
        Log.d(TAG, "saveThumb: ")
        saveBitmap("thumb.jpg",bitmap)
    }

    override fun saveImage(bitmap: Bitmap):String
    {
        return saveBitmap(System.currentTimeMillis().toString()+".jpg",bitmap)
    }

    override fun loadContents():MutableList<Content>{
        val contentFile = File(readingDir,CONTENT_FILE)
        Log.d("ReadingProvide", "pdfContent: ${contentFile.exists()}/${contentFile.length()}")
        if(contentFile.exists()||contentFile.length()>0){
            val json = FileUtils.readText(contentFile)
            if(json!!.isNotEmpty()){
                val contents = JsonParser().fromJson(ContentWrapper::class.java,json) as ContentWrapper
                return contents.list.toMutableList()
            }
        }
        return exportFullContent()
    }

    override fun getTableContents(max:Int): ArrayList<TableContent> {
        val result = ArrayList<TableContent>()
        val extractions = loadContents()
        for ((i,extract) in extractions.withIndex()) {
            var title= extract.body.trim()
            if(title.isEmpty())
            {
                title = (context as BaseFileViewerActivity<*>).getString(R.string.empty_page)
            }
            result.add(TableContent(title,extract.page))
        }
        // With no extracted pages, it lists max placeholder rows numbered 0 to max-1; for example,
        // a max of 3 gives three empty-page rows.
        if(extractions.isEmpty()) {
            var count = 0
            while(count<max){
                val bookmark = (context as BaseFileViewerActivity<*>).getString(R.string.empty_page)
                result.add(TableContent(bookmark, count))
                count++
            }
        }

        return result
    }

    /** True when the file is encrypted and the known password does not open it. */
    override fun needsPassword(): Boolean {
        val pwd = password
        // Opens and immediately closes the file with the known password. Only BadPasswordException
        // counts as needing a password; other errors, such as a missing file, report false.
        return try {
            PdfReader(holder as String, if (pwd.isNullOrEmpty()) null else pwd.toByteArray(Charsets.UTF_8)).close()
            false
        } catch (e: BadPasswordException) {
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun updatePassword(pas: String) {
        this.password = pas
    }
    override fun exportFullContent():ArrayList<Content> {
        val containers = ArrayList<Content>()
        val path = holder as String
        Log.d("ReadingProvide", "exportAndSavePdfContent: $path")
        try {
            val pwd = password
            val reader = if(pwd!=null&&pwd.isNotEmpty()) {
                PdfReader(path, pwd.toByteArray(Charsets.UTF_8))
            }else{
                PdfReader(path,null)
            }
            val nbPages = reader.numberOfPages
            try {
                // The loop is 1-based, but pages are stored 0-based as i-1. If page n fails, the
                // pages before it stay in the returned list, but content.json is not written.
                for (i in 1..nbPages) {
                    val strText = PdfTextExtractor(reader).getTextFromPage(i)
                    containers.add(Content(i-1, strText.trim()))
                }
            } finally {
                reader.close()
            }
            val extractions =
                ContentWrapper(containers)
            val parser = JsonParser()
            val json = parser.toJson(extractions)
            FileUtils.writeText(File(readingDir, CONTENT_FILE), json)
        }catch (e:Exception)
        {
            Log.e(TAG, "exportAndSaveFullContent: $e" )
        }
        return containers
    }


}
