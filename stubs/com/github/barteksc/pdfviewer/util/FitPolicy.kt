// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.util.FitPolicy (not served here).
package com.github.barteksc.pdfviewer.util

enum class FitPolicy { WIDTH, HEIGHT, BOTH }
