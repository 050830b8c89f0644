// Stand-in for GPUImage's GPUImageFilter(vertexShader, fragmentShader) (jp.co.cyberagent.android:gpuimage,
// not served, and no GL context under the JVM). Filters here run on the CPU; a filter given only as GLSL
// source (a downloaded EXTRA shader) cannot be run without GL and leaves the image as it is.
package app.imageprocessing

import android.graphics.Bitmap

open class ExtraShaderFilter(val vertexShader: String, val fragmentShader: String) {
    /** Returns the filtered image (a new bitmap) for [source]. */
    open fun apply(source: Bitmap): Bitmap = source.copy(Bitmap.Config.ARGB_8888, true)

    /** Runs [op] on every ARGB pixel of a copy of [source]. */
    protected fun mapPixels(source: Bitmap, op: (Int) -> Int): Bitmap {
        val w = source.width
        val h = source.height
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        for (i in pixels.indices) pixels[i] = op(pixels[i])
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return out
    }

    companion object {
        const val NO_FILTER_VERTEX_SHADER = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n\n" +
            "varying vec2 textureCoordinate;\n\nvoid main()\n{\n    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n}"
    }
}
