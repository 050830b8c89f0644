package app.dispatch

import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.model.ProjectLink

/** Sorts lists of one kind of item; kind 4: project links, last updated first; kinds 2 and 6: files, newest first. */
class FileInfoComparator(val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (kind) {
        // kind 3: pages in page-number order
        3 -> (a as com.rendanex.pdfscanner.model.Page).pageIndex.compareTo((b as com.rendanex.pdfscanner.model.Page).pageIndex)
        4 -> (b as ProjectLink).lastUpdate.compareTo((a as ProjectLink).lastUpdate)
        2, 6 -> (b as FileInfo).modified.compareTo((a as FileInfo).modified)
        else -> 0
    }
}
