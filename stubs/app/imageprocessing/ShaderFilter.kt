// Stand-in for GPUImage's GPUImageTwoInputFilter(fragmentShader).setBitmap (not served, no GL). The app's
// two-input shaders combine the page image with a subject mask; on the CPU the mask's brightness keeps the
// image where the mask is white and turns it white where the mask is black.
package app.imageprocessing

import android.graphics.Bitmap
import android.graphics.Color

open class ShaderFilter(fragmentShader: String) : ExtraShaderFilter(NO_FILTER_VERTEX_SHADER, fragmentShader) {
    var secondBitmap: Bitmap? = null

    fun mergeInputBitmap(bitmap: Bitmap?) {
        secondBitmap = bitmap
    }

    override fun apply(source: Bitmap): Bitmap {
        val mask = secondBitmap ?: return super.apply(source)
        val w = source.width
        val h = source.height
        val scaled = if (mask.width == w && mask.height == h) mask else Bitmap.createScaledBitmap(mask, w, h, true)
        val maskPixels = IntArray(w * h)
        scaled.getPixels(maskPixels, 0, w, 0, 0, w, h)
        var index = 0
        return mapPixels(source) { c ->
            val m = maskPixels[index++]
            val k = (Color.red(m) * 0.299f + Color.green(m) * 0.587f + Color.blue(m) * 0.114f) / 255f
            Color.argb(
                Color.alpha(c),
                (Color.red(c) * k + 255 * (1 - k)).toInt(),
                (Color.green(c) * k + 255 * (1 - k)).toInt(),
                (Color.blue(c) * k + 255 * (1 - k)).toInt()
            )
        }
    }
}

/** The same two-input filter under the name the corner detection uses. */
class OverlayFilter(fragmentShader: String) : ShaderFilter(fragmentShader) {
    fun setBitmap(bitmap: Bitmap?) = mergeInputBitmap(bitmap)
}

/** The same two-input filter under the name the perspective mask preview uses. */
class FilterEffect(fragmentShader: String) : ShaderFilter(fragmentShader) {
    fun setOverlay(bitmap: Bitmap?) = mergeInputBitmap(bitmap)
}
