package providers

import com.rendanex.pdfscanner.model.FileInfo

/** Search by file name: the display name holds the keyword (case ignored). */
class FirstProvider {
  fun matches(info: FileInfo, keyword: String): Boolean = info.displayName.contains(keyword, true)
}
