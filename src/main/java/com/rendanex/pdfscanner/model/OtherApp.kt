/*
 * A plain holder for an app's title, package name and thumb string.
 */
package com.rendanex.pdfscanner.model

class OtherApp(
    var title: String = "",
    var packageName: String = "",
    var thumb: String = ""
) {
}
