// Stand-ins for GPUImage's GPUImageFilterGroup, GPUImageGrayscaleFilter, GPUImageContrastFilter and
// GPUImageLuminanceThresholdFilter (jp.co.cyberagent.android:gpuimage, not served, no GL): the same pixel
// formulas as their shaders, run on the CPU.
package app.filters

import android.graphics.Bitmap
import android.graphics.Color
import app.imageprocessing.ExtraShaderFilter

class FilterChain : ExtraShaderFilter(NO_FILTER_VERTEX_SHADER, "") {
    val filters = ArrayList<ExtraShaderFilter>()

    fun addFilter(filter: ExtraShaderFilter) {
        filters.add(filter)
    }

    override fun apply(source: Bitmap): Bitmap {
        var result = source
        for (filter in filters) result = filter.apply(result)
        return if (result === source) super.apply(source) else result
    }
}

private fun luminance(c: Int): Float = (Color.red(c) * 0.2125f + Color.green(c) * 0.7154f + Color.blue(c) * 0.0721f) / 255f

private fun channel(v: Float): Int = (v * 255f).toInt().coerceIn(0, 255)

class GrayScaleFilter : ExtraShaderFilter(NO_FILTER_VERTEX_SHADER, "") {
    override fun apply(source: Bitmap): Bitmap = mapPixels(source) { c ->
        val l = channel(luminance(c))
        Color.argb(Color.alpha(c), l, l, l)
    }
}

/** (colour - 0.5) * contrast + 0.5 per channel; contrast 1.0 leaves the image as it is. */
class ContrastFilter(val contrast: Float) : ExtraShaderFilter(NO_FILTER_VERTEX_SHADER, "") {
    override fun apply(source: Bitmap): Bitmap = mapPixels(source) { c ->
        Color.argb(
            Color.alpha(c),
            channel((Color.red(c) / 255f - 0.5f) * contrast + 0.5f),
            channel((Color.green(c) / 255f - 0.5f) * contrast + 0.5f),
            channel((Color.blue(c) / 255f - 0.5f) * contrast + 0.5f)
        )
    }
}

/** Black below the luminance threshold, white from it on. */
class BwFilter(val threshold: Float = 0.5f) : ExtraShaderFilter(NO_FILTER_VERTEX_SHADER, "") {
    override fun apply(source: Bitmap): Bitmap = mapPixels(source) { c ->
        val v = if (luminance(c) >= threshold) 255 else 0
        Color.argb(Color.alpha(c), v, v, v)
    }
}
