package app.imageprocessing

import Q.J_2
import a0.r_2
import android.graphics.Bitmap
import java.nio.ByteBuffer
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

public class ImageEnhancer() {

    public var mode: Int = 0
    public var threshold: Int = 0
    public var buffer: Any? = null
    public var result: Any? = null
    public var blockSize: Int = 0
    public var sourceMat: Any? = null

    /**
     * These are mode defaults; mode 1 later replaces threshold 160 with 127.
     */
    public constructor(mode: Int) : this() {
        this.mode = mode
        this.blockSize = 31
        this.threshold = 160
        this.buffer = Mat()
        this.result = Mat()
    }

    public fun stretchContrast() {
        val res = result as Mat
        Core.l(res, j8.e_2(66.0, 66.0, 66.0), res)
        val res2 = result as Mat
        // 255/(255-66) = 255/189 ≈ 1.349, applied equally to all three channels.
        val scale = 255.0f / (255 - 66)
        Core.h(res2, j8.e_2(scale.toDouble(), scale.toDouble(), scale.toDouble()), res2)

    }

    public fun enhance(bitmap: Bitmap): Bitmap {
        sourceMat = Mat(bitmap.width, bitmap.height, j8.a_2.a)
        val source = sourceMat as Mat
        Utils.a(bitmap, source)
        if (mode == 1) {
            // The averaging kernel needs an odd size
            blockSize = if (blockSize % 2 == 0) blockSize + 1 else blockSize
            val kernel = Mat.m(blockSize, blockSize, j8.a_2.e)
            val buf = buffer as Mat
            val size = blockSize.toFloat()
            // Each weight is 1/(size*size), e.g. 1/961 for 31, so the weights sum to 1.
            Imgproc.l(source, buf, kernel.l(kernel, (1 / (size * size)).toDouble()))

            val buf2 = buffer as Mat
            val matrix = j8.a_2.g
            buf2.f(buf2, matrix)
            val se = sourceMat as Mat
            se.f(se, matrix)
            val data = sourceMat as Mat
            Core.m(data, buf, buf2)
            val data2 = sourceMat as Mat
            val b2: Mat = Mat.x(data2.t(), matrix)
            b2.s(j8.e_2(1.0, 1.0, 1.0))
            val buf3 = buffer as Mat
            Core.h(b2, j8.e_2(127.0, 127.0, 127.0), b2)
            Imgproc.j(buf3, buf3, 1)
            Core.b(buf3, b2, buf3)
            val buf4 = buffer as Mat
            buf4.f(
                buf4,
                j8.a_2.b
            )
            result = buf3.clone()
            // This overwrites the field, so later calls in other modes also use 127.
            threshold = 127
            // Mode 1 thresholds before stretching; modes 2 and 3 stretch first.
            applyThreshold()
            stretchContrast()
        } else if (mode == 2) {
            result = (sourceMat as Mat).clone()
            stretchContrast()
            applyThreshold()
        } else if (mode == 3) {
            val src = sourceMat as Mat
            val copy = src.clone()
            result = copy
            stretchContrast()
            applyThreshold()
            val list: MutableList<Mat> = ArrayList<Mat>()
            val mat = Mat()
            val mat2 = Mat()
            val res = result as Mat
            Imgproc.j(res, res, 44)
            val res2 = result as Mat?
            Core.k(list, res2!!)
            // Indices 0 to 2 need at least three channels after the conversion.
            val first = list[0]
            val second = list[1]
            Core.m(first, second, mat)

            val third = list[2]

            Core.m(first, third, mat2)
            Core.b(mat, mat2, result as Mat)


        }

        // For any other mode, result keeps whatever it held before this call.
        val bitmap: Bitmap = Bitmap.createBitmap(
            (result as Mat).d(),
            (result as Mat).r(),
            Bitmap.Config.ARGB_8888
        )
        Utils.b(bitmap, (result as Mat?)!!)
        return bitmap

    }

    public fun applyThreshold() {
        Imgproc.r(result as Mat, (result as Mat?)!!, threshold, 2)
        val res = result as Mat
        Core.l(res, j8.e_2(0.0, 0.0, 0.0), res)
        // With threshold 127 the factor is about 2.008, and with 160 about 1.594. With 0, as after
        // reset, float division gives Infinity instead of throwing.
        val conv = 255.0f / (threshold - 0)

        val res2 = result as Mat
        Core.h(res2, j8.e_2(conv.toDouble(), conv.toDouble(), conv.toDouble()), res2)
    }

    public fun reset() {
        this.mode = 1
        this.buffer = this.sourceMat as r_2?
        this.threshold = 0
    }


    public fun hasVariationSelector(): Boolean {
        val metadata: J_2 = (this.buffer as r_2).b.b()
        val offset = metadata.a(6)
        if (offset != 0 && (metadata.d as ByteBuffer).get(offset + metadata.a) != 0.toByte()) {
            return true
        }
        // 65039 is the emoji variation selector U+FE0F
        return this.blockSize == 65039
    }
}
