package providers

import android.content.Context
import app.core.ServiceHolder
import com.rendanex.pdfscanner.model.FileInfo

/** Search in PDF text: the snippets of the saved page text that hold the keyword. */
class SecondProvider {
  private val engine = ServiceHolder(5, false)

  fun find(context: Context, info: FileInfo, keyword: String): List<String> =
    engine.searchDocumentText(context, info.path, info.fileType, keyword)
}
