/* Hands on to OpenPDF (com.lowagie.text.Document) under the obfuscated iText 5 name the code uses:
 * a() open, b() newPage, d(element) add; e/f/g/h are the left/right/top/bottom margins. */
package f5

import com.lowagie.text.Document
import com.lowagie.text.Element
import com.lowagie.text.Rectangle

class f_2(pageSize: Rectangle, left: Float, right: Float, top: Float, bottom: Float) :
    Document(pageSize, left, right, top, bottom) {
    @JvmField val e: Float = left
    @JvmField val f: Float = right
    @JvmField val g: Float = top
    @JvmField val h: Float = bottom

    fun a() = open()

    fun b(): Boolean = newPage()

    /** Adds an element; an image hand-on (k_2) adds the image it wraps. */
    fun d(element: Any): Boolean = add(if (element is k_2) element.image else element as Element)
}
