/* Hands on to OpenPDF (com.lowagie.text.pdf.PdfWriter) under the obfuscated iText 5 name the code uses: t = getInstance. */
package k5

import com.lowagie.text.Document
import com.lowagie.text.pdf.PdfWriter
import java.io.OutputStream

object W0_2 {
    @JvmStatic
    fun t(document: Document, stream: OutputStream): PdfWriter = PdfWriter.getInstance(document, stream)
}
