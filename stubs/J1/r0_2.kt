/* Stand-in for AndroidSVG's obfuscated SVGParser: z(stream) parses through com.caverock.androidsvg.SVG and returns
 * the document holder (see app.document.MessageHolder). The fields are the parser state the caller resets. */
package J1

import app.document.MessageHolder
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.InputStream

class r0_2 {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c = false
    @JvmField var e = false
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
    @JvmField var h = false
    @JvmField var i: Any? = null

    @Throws(SVGParseException::class)
    fun z(stream: InputStream): Any = stream.use { MessageHolder.documentOf(SVG.getFromInputStream(it)) }
}
