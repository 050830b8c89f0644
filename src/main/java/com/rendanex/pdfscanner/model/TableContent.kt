/*
 * Holds one table-of-contents entry: its title and a page index.
 */
package com.rendanex.pdfscanner.model

data class TableContent (
    var title:String = "",
    var pageInx:Int = 0
            )
