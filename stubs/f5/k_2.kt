/* Hands on to OpenPDF (com.lowagie.text.Image) under the obfuscated iText 5 name the code uses:
 * k(path) getInstance, o(percent) scalePercent, S/T scaled width/height, M alignment, Z left indentation. */
package f5

import com.lowagie.text.Image

class k_2(val image: Image) {
    fun o(percent: Float) = image.scalePercent(percent)

    val S: Float get() = image.scaledWidth
    val T: Float get() = image.scaledHeight

    var M: Int
        get() = image.alignment
        set(value) { image.alignment = value }

    var Z: Float
        get() = image.indentationLeft
        set(value) { image.indentationLeft = value }

    companion object {
        @JvmStatic
        fun k(path: String): k_2 = k_2(Image.getInstance(path))
    }
}
