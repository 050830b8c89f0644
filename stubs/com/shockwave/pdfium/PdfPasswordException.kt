// Stand-in for pdfium-android's com.shockwave.pdfium.PdfPasswordException: thrown when a document
// needs a password that was not given or is wrong.
package com.shockwave.pdfium

import java.io.IOException

class PdfPasswordException(message: String?) : IOException(message)
