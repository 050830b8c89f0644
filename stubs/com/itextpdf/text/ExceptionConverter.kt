// Stand-in for iText's ExceptionConverter; hands on to OpenPDF's class of the same role (iText itself is not used).
package com.itextpdf.text

typealias ExceptionConverter = com.lowagie.text.ExceptionConverter
