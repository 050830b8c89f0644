// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.scroll.ScrollHandle.
package com.github.barteksc.pdfviewer.scroll

import com.github.barteksc.pdfviewer.PDFView

interface ScrollHandle {
    fun setScroll(position: Float)
    fun setupLayout(pdfView: PDFView)
    fun destroyLayout()
    fun setPageNum(pageNum: Int)
    fun shown(): Boolean
    fun show()
    fun hide()
    fun hideDelayed()
}
