/* Stand-in for the obfuscated AndroidSVG holder (SVG.getFromResource / getFromInputStream): hands parsing on to
 * com.caverock.androidsvg and keeps the parsed document as `document` (an app.core.ServiceHolder of kind 6 whose
 * `first` is the app.svg.SvgRoot tree). */
package app.document

import android.content.Context
import app.core.ServiceHolder
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import com.caverock.androidsvg.SvgTreeBridge

open class MessageHolder(@JvmField val document: Any?) {
    companion object {
        @JvmStatic
        @Throws(SVGParseException::class)
        fun fromResource(context: Context, rawId: Int): MessageHolder =
            MessageHolder(documentOf(SVG.getFromResource(context, rawId)))

        /** The document holder for a parsed SVG: ServiceHolder(6) with the element tree as `first`. */
        @JvmStatic
        fun documentOf(svg: SVG): ServiceHolder {
            val holder = ServiceHolder(6)
            holder.first = SvgTreeBridge.toRoot(svg)
            return holder
        }
    }
}
