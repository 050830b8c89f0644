/*
 * Enhances a bitmap through OpenCV Mats kept in the fields. enhance() loads the bitmap into
 * sourceMat, builds result according to mode, and returns result as a new bitmap.
 * stretchContrast() and applyThreshold() both work in place on result, so they must run after
 * result is set; applyThreshold() also reads threshold, and their order differs by mode. Mode 1
 * first subtracts a local box-filter mean and adds 127, and mode 3 extends mode 2's steps with a
 * lightness-minus-colour combination in Lab.
 */
package app.imageprocessing

import android.graphics.Bitmap
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Scalar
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
     * Only this constructor allocates buffer and result and sets blockSize 31 and threshold 160;
     * the no-argument constructor leaves them null and 0.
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
        // Subtracting 66 and then multiplying by 255/189 (about 1.349) maps 66 to 0 and 255 to
        // 255; for example 150 becomes 84 and then about 113. On 8-bit data, values below 66
        // saturate to 0, and the fourth scalar of 1.0 leaves a fourth channel unscaled.
        Core.subtract(res, Scalar(66.0, 66.0, 66.0), res)
        val res2 = result as Mat
        val scale = 255.0f / (255 - 66)
        Core.multiply(res2, Scalar(scale.toDouble(), scale.toDouble(), scale.toDouble(), 1.0), res2)

    }

    public fun enhance(bitmap: Bitmap): Bitmap {
        sourceMat = Mat(bitmap.width, bitmap.height, CvType.CV_8UC4)
        val source = sourceMat as Mat
        Utils.bitmapToMat(bitmap, source)
        if (mode == 1) {
            // The averaging kernel needs an odd size
            blockSize = if (blockSize % 2 == 0) blockSize + 1 else blockSize
            // Scaling the ones kernel by 1/(size*size) makes filter2D give each pixel the mean of
            // its blockSize-square neighbourhood; for 31 each weight is 1/961.
            val kernel = Mat.ones(blockSize, blockSize, CvType.CV_32F)
            val buf = buffer as Mat
            val size = blockSize.toFloat()
            Imgproc.filter2D(source, buf, -1, kernel.mul(kernel, (1 / (size * size)).toDouble()))

            val buf2 = buffer as Mat
            val matrix = CvType.CV_32FC3
            // Converting to float before the subtraction keeps negative differences instead of
            // saturating them at 0.
            buf2.convertTo(buf2, matrix)
            val se = sourceMat as Mat
            se.convertTo(se, matrix)
            val data = sourceMat as Mat
            // buf2 is the same Mat as buf, so the difference from the local mean overwrites the
            // mean.
            Core.subtract(data, buf, buf2)
            val data2 = sourceMat as Mat
            val b2: Mat = Mat.zeros(data2.size(), matrix)
            b2.setTo(Scalar(1.0, 1.0, 1.0))
            val buf3 = buffer as Mat
            Core.multiply(b2, Scalar(127.0, 127.0, 127.0), b2)
            // Dropping the fourth channel lets buf3 match the 3-channel b2 of 127s. A pixel 20
            // above its local mean ends at 147, and one 20 below ends at 107.
            Imgproc.cvtColor(buf3, buf3, Imgproc.COLOR_RGBA2RGB)
            Core.add(buf3, b2, buf3)
            val buf4 = buffer as Mat
            buf4.convertTo(
                buf4,
                CvType.CV_8UC3
            )
            result = buf3.clone()
            // threshold is overwritten with 127 and stays 127 for later calls on this instance.
            threshold = 127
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
            // After conversion to Lab, L minus a and L minus b are computed separately and summed
            // into result; on 8-bit planes each step saturates at 0 and 255.
            Imgproc.cvtColor(res, res, Imgproc.COLOR_BGR2Lab)
            val res2 = result as Mat?
            Core.split(res2!!, list)
            val first = list[0]
            val second = list[1]
            Core.subtract(first, second, mat)

            val third = list[2]

            Core.subtract(first, third, mat2)
            Core.add(mat, mat2, result as Mat)


        }

        // Any other mode value leaves result as it was before the call.
        val bitmap: Bitmap = Bitmap.createBitmap(
            (result as Mat).cols(),
            (result as Mat).rows(),
            Bitmap.Config.ARGB_8888
        )
        Utils.matToBitmap((result as Mat?)!!, bitmap)
        return bitmap

    }

    public fun applyThreshold() {
        Imgproc.threshold(result as Mat, (result as Mat?)!!, threshold.toDouble(), 255.0, 2)
        val res = result as Mat
        Core.subtract(res, Scalar(0.0, 0.0, 0.0), res)
        // With threshold 127 the factor is about 2.008, and with 160 about 1.594. With 0, float division
        // gives Infinity instead of throwing.
        val conv = 255.0f / (threshold - 0)

        val res2 = result as Mat
        Core.multiply(res2, Scalar(conv.toDouble(), conv.toDouble(), conv.toDouble(), conv.toDouble()), res2)
    }
}
