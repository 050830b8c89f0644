// Stand-ins for AndroidPdfViewer's callback interfaces (com.github.barteksc.pdfviewer.listener),
// called by the PDFView stand-in.
package com.github.barteksc.pdfviewer.listener

import android.graphics.Canvas
import android.view.MotionEvent

fun interface OnLoadCompleteListener { fun loadComplete(nbPages: Int) }

fun interface OnPageChangeListener { fun onPageChanged(page: Int, pageCount: Int) }

fun interface OnPageScrollListener { fun onPageScrolled(page: Int, positionOffset: Float) }

fun interface OnErrorListener { fun onError(t: Throwable) }

fun interface OnPageErrorListener { fun onPageError(page: Int, t: Throwable) }

fun interface OnRenderListener { fun onInitiallyRendered(nbPages: Int) }

fun interface OnTapListener { fun onTap(e: MotionEvent): Boolean }

fun interface OnLongPressListener { fun onLongPress(e: MotionEvent) }

fun interface OnDrawListener { fun onLayerDrawn(canvas: Canvas, pageWidth: Float, pageHeight: Float, displayedPage: Int) }
