package providers

import android.content.Context
import app.core.ServiceHolder
import com.rendanex.pdfscanner.model.FileInfo

/** Search in office and text files: the snippets of the document text that hold the keyword. */
class ThirdProvider {
  private val engine = ServiceHolder(5, false)

  fun find(context: Context, info: FileInfo, keyword: String): List<String> =
    try {
      engine.searchDocumentText(context, info.path, info.fileType, keyword)
    } catch (e: Exception) {
      emptyList()
    }
}
