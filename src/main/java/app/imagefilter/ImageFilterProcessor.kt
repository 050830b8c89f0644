/*
 * Turns a bitmap into a filtered result chosen by an integer filter id. The choice is between GPU
 * shader filters run through the PdfExporter pipeline, CPU enhancement, CLAHE and an OpenCV
 * black-and-white path. context and pipeline must be assigned before applyFilter is called. Shader
 * cases add filters to the pipeline and then render with getBitmapWithFilterApplied, and ids with
 * no matching case load a fragment shader from a file path.
 */
package app.imagefilter

import app.util.FileUtils
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.rendanex.pdfscanner.model.Filter
import app.imageprocessing.ClaheFilter
import app.imageprocessing.ExtraShaderFilter
import app.imageprocessing.ImageEnhancer
import app.imageprocessing.ShaderFilter
import app.export.PdfExporter
import app.pipeline.FilterPipeline
import app.tasks.RendererTask
import org.opencv.core.CvType
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import app.filters.BwFilter
import app.filters.ContrastFilter
import app.filters.FilterChain
import app.filters.GrayScaleFilter

class ImageFilterProcessor {

    lateinit var context: Context
    lateinit var pipeline: PdfExporter

    /**
     * Every call first posts RendererTask(7) to the GL pipeline, before any filter is added.
     * pipeline.glPipeline must be a FilterPipeline, or the cast throws.
     */
    fun applyFilter(bitmap: Bitmap, mask: Bitmap?, filter: Int, extra: String): Bitmap {

        Log.d("GPUProcessor", "applyFilter: $filter/$extra")
        val pipeline = pipeline
        val glPipeline = pipeline.glPipeline as FilterPipeline
        glPipeline.post(RendererTask(7, glPipeline))

        // 2131820551 is the raw resource holding the shader source used with the mask
        when (filter) {
            -3 -> {
                // Filter -3 always applies the mask shader, even when mask is null, and has no
                // enhancement step.
                val maskFilterString = FileUtils.readRaw(context, 2131820551)
                val maskFilter = ShaderFilter(maskFilterString)
                maskFilter.mergeInputBitmap(mask)
                pipeline.addFilter(maskFilter)
                return pipeline.getBitmapWithFilterApplied(bitmap)
            }
            -2 -> {
                // With a mask, -2 enhances in mode 1 and then applies the mask shader; without one
                // it enhances in mode 2 instead.
                if (mask != null) {
                    val result = ImageEnhancer(1).enhance(bitmap)
                    val maskFilterString = FileUtils.readRaw(context, 2131820551)
                    val maskFilter = ShaderFilter(maskFilterString)
                    maskFilter.mergeInputBitmap(mask)
                    pipeline.addFilter(maskFilter)
                    return pipeline.getBitmapWithFilterApplied(result)
                }
                return ImageEnhancer(2).enhance(bitmap)
            }
            -1 -> {
                // -1 runs the same two steps as -2 in the opposite order: the mask shader first,
                // then mode-1 enhancement of the rendered bitmap.
                if (mask != null) {
                    val maskFilterString = FileUtils.readRaw(context, 2131820551)
                    val maskFilter = ShaderFilter(maskFilterString)
                    maskFilter.mergeInputBitmap(mask)
                    pipeline.addFilter(maskFilter)
                    val enhancer = ImageEnhancer(1)
                    val result = pipeline.getBitmapWithFilterApplied(bitmap)
                    return enhancer.enhance(result)
                }
                return ImageEnhancer(1).enhance(bitmap)
            }
            0 -> {
                return bitmap
            }
            // These three cases only add filters and fall through to the render after the when.
            // BW1 and BW2 differ only in contrast, 2.0 versus 3.0, before BwFilter.
            Filter.GRAY_SCALE -> {
                pipeline.addFilter(GrayScaleFilter())
            }
            Filter.BW1 -> {
                val filters = FilterChain()
                filters.addFilter(GrayScaleFilter())
                filters.addFilter(ContrastFilter(2.0f))
                filters.addFilter(BwFilter())
                pipeline.addFilter(filters)
            }
            Filter.BW2 -> {
                val filters = FilterChain()
                filters.addFilter(GrayScaleFilter())
                filters.addFilter(ContrastFilter(3.0f))
                filters.addFilter(BwFilter())
                pipeline.addFilter(filters)
            }
            Filter.CV_GMODE -> {
                // Matches -2 when a mask is given, but without a mask this case still enhances in
                // mode 1, not mode 2.
                var result = ImageEnhancer(1).enhance(bitmap)
                if (mask != null) {
                    val maskFilterString = FileUtils.readRaw(context, 2131820551)
                    val maskFilter = ShaderFilter(maskFilterString)
                    maskFilter.mergeInputBitmap(mask)
                    pipeline.addFilter(maskFilter)
                    result = pipeline.getBitmapWithFilterApplied(result)
                }
                return result
            }
            Filter.CV_MAGIC -> return ClaheFilter(0).applyFilter(bitmap)
            Filter.CV_BW -> {
                // Gray conversion, a 5x5 median blur and histogram equalization all run in place
                // on one Mat. The output bitmap takes its size from the Mat, and the Mat is
                // released before the return.
                val matResult = Mat(bitmap.width, bitmap.height, CvType.CV_8UC4)
                Utils.bitmapToMat(bitmap, matResult)
                Imgproc.cvtColor(matResult, matResult, Imgproc.COLOR_RGB2GRAY)
                Imgproc.medianBlur(matResult, matResult, 5)
                Imgproc.equalizeHist(matResult, matResult)
                val result = Bitmap.createBitmap(matResult.cols(), matResult.rows(), Bitmap.Config.ARGB_8888)
                Utils.matToBitmap(matResult, result)
                matResult.release()
                return result
            }
            Filter.CV_REMOVE_SHADOW -> return ClaheFilter(1).applyFilter(bitmap)
            else -> {
                // any other id: fragment shader source is read from the file at extra
                val file = File(extra)
                var result: String? = null
                var buffer: ByteArrayOutputStream? = null
                try {
                    val fileInputStream = FileInputStream(file)
                    // The whole file is read in one read call sized by available(). An IOException
                    // is printed and leaves buffer null, and the input bitmap is then returned
                    // unchanged.
                    val stream = ByteArray(fileInputStream.available())
                    fileInputStream.read(stream)
                    buffer = ByteArrayOutputStream()
                    buffer.write(stream)
                    buffer.close()

                    fileInputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                result = buffer?.toString()
                Log.d("GPUProcessor", "applyFilterExtra: $result")
                // An empty file returns the input unchanged, and so does any id other than
                // Filter.EXTRA.
                if (result != null && result.length != 0) {
                    var shaderFilter: ExtraShaderFilter? = null
                    if (filter == Filter.EXTRA) {
                        // The vertex shader passes the position through and forwards the texture
                        // coordinate, so the file's fragment shader alone sets the output color.
                        shaderFilter = ExtraShaderFilter(
                            "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n " +
                                "\nvarying vec2 textureCoordinate;\n " +
                                "\nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                            result,
                        )
                    }
                    if (shaderFilter != null) {
                        pipeline.addFilter(shaderFilter)
                        return pipeline.getBitmapWithFilterApplied(bitmap)
                    }
                }
                return bitmap
            }
        }
        // Reached only by GRAY_SCALE, BW1 and BW2, which render with the filters they added.
        return pipeline.getBitmapWithFilterApplied(bitmap)
    }


}
