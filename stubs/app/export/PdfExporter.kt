// Stand-in for GPUImage's GPUImage class (jp.co.cyberagent.android:gpuimage, not served, no GL context):
// holds one filter and renders a bitmap through it on the CPU.
package app.export

import android.content.Context
import android.graphics.Bitmap
import app.imageprocessing.ExtraShaderFilter
import app.pipeline.FilterPipeline

class PdfExporter(val context: Context) {
    private var filter: ExtraShaderFilter? = null
    /** The renderer; on the CPU it only runs what is posted to it. */
    val glPipeline = FilterPipeline()

    fun setFilter(filter: ExtraShaderFilter) {
        this.filter = filter
    }

    fun addFilter(filter: ExtraShaderFilter) = setFilter(filter)

    fun getBitmapWithFilterApplied(bitmap: Bitmap): Bitmap = filter?.apply(bitmap) ?: bitmap

    /** Drops the current image and filter, as GPUImage.deleteImage does. */
    fun deleteImage() {
        filter = null
    }
}
