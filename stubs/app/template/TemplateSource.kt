/* Stand-in for the obfuscated AndroidSVG holder under the name LoadTemplateTask uses: the same holder as
 * app.document.MessageHolder (kind 4 = a document parsed from a file). */
package app.template

import android.content.Context
import app.document.MessageHolder
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException

class TemplateSource(val kind: Int, document: Any?) : MessageHolder(document) {
    companion object {
        @JvmStatic
        @Throws(SVGParseException::class)
        fun fromResource(context: Context, rawId: Int): TemplateSource =
            TemplateSource(4, documentOf(SVG.getFromResource(context, rawId)))
    }
}
