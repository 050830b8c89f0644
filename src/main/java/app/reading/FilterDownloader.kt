package app.reading

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.rendanex.pdfscanner.model.GraColor
import java.io.File

/**
 * Where the downloaded filter pack lives (cacheDir/filters) and the colour palettes of the editors.
 */
class FilterDownloader(val context: Context) {

    /** Written after each unpacked download; its age decides when the pack is fetched again. */
    fun getFilterFile(): File = File(File(context.cacheDir, "filters"), "filters.txt")

    /** The unpacked pack: NAME.glsl shaders with a NAME.jpg thumbnail beside each. */
    fun getFilterFolder(): File = File(File(context.cacheDir, "filters"), "files")

    /** Solid colours of the draw tool and the watermark. */
    fun loadColors(): List<GraColor> = SOLID.map { GraColor(Integer.toHexString(it).substring(2), mutableListOf(it)) }

    /** Text colours: black and white first, then the solid palette, then gradients. */
    fun loadTextColors(): List<GraColor> {
        val list = ArrayList<GraColor>()
        list.add(GraColor.black())
        list.add(GraColor.white())
        list.addAll(loadColors())
        for (pair in GRADIENTS) {
            val name = pair.joinToString("_") { Integer.toHexString(it).substring(2) }
            list.add(GraColor(name, pair.toMutableList(), GradientDrawable.Orientation.LEFT_RIGHT))
        }
        return list
    }

    companion object {
        private val SOLID = intArrayOf(
            Color.rgb(0xff, 0x1b, 0x6b), Color.rgb(0xf4, 0x43, 0x36), Color.rgb(0xff, 0x98, 0x00),
            Color.rgb(0xff, 0xeb, 0x3b), Color.rgb(0x4c, 0xaf, 0x50), Color.rgb(0x00, 0x96, 0x88),
            Color.rgb(0x21, 0x96, 0xf3), Color.rgb(0x3f, 0x51, 0xb5), Color.rgb(0x9c, 0x27, 0xb0),
            Color.rgb(0x79, 0x55, 0x48), Color.rgb(0x9e, 0x9e, 0x9e), Color.rgb(0x21, 0x21, 0x21)
        )
        private val GRADIENTS = listOf(
            intArrayOf(Color.rgb(0xff, 0x1b, 0x6b), Color.rgb(0x45, 0xca, 0xff)),
            intArrayOf(Color.rgb(0xff, 0x98, 0x00), Color.rgb(0xf4, 0x43, 0x36)),
            intArrayOf(Color.rgb(0x4c, 0xaf, 0x50), Color.rgb(0x21, 0x96, 0xf3))
        )
    }
}
