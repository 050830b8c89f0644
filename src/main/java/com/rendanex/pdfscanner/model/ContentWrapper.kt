/*
 * Wraps a list of Content entries, empty by default.
 */
package com.rendanex.pdfscanner.model

data class ContentWrapper(var list: List<Content> = mutableListOf())
