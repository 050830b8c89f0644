/*
 * Names one template region and gives its texture path and rectangle.
 */
package com.rendanex.pdfscanner.model

import android.graphics.RectF

data class TemplateParam(var name:String, var texturePath:String, var area:RectF) {
}
