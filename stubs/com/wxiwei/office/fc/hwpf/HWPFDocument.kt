// Stand-in for the office engine's bundled copy of Apache POI's HWPFDocument (Word 97-2003 files),
// handing on to org.apache.poi.hwpf.HWPFDocument (poi-scratchpad).
package com.wxiwei.office.fc.hwpf

import java.io.InputStream
import org.apache.poi.hwpf.usermodel.Range

class HWPFDocument(stream: InputStream) {
    val document = org.apache.poi.hwpf.HWPFDocument(stream)

    /** The whole document's text range (sections, paragraphs, character runs). */
    val range: Range
        get() = document.range

    /** The document's text. */
    val text: String
        get() = document.documentText
}
