package callback

import com.rendanex.pdfscanner.model.FileInfo

/** A screen that picks a file from a list (PdfPickerActivity): told which file was picked. */
interface PickerCallback {
  fun onPicked(file: FileInfo)
}
