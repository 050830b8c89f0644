/* Hands on to OpenPDF (com.lowagie.text.Rectangle) under the obfuscated iText 5 name the code uses: a page size. */
package f5

import com.lowagie.text.Rectangle

class v_2(width: Float, height: Float) : Rectangle(width, height) {
    constructor(width: Int, height: Int) : this(width.toFloat(), height.toFloat())
}
