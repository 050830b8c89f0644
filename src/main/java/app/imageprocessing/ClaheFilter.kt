/*
 * Enhances a bitmap with OpenCV in one of two ways, chosen by mode. Mode 0 takes a histogram of
 * the HSV value channel and records in the fields which of five brightness bands has the highest
 * average. It picks a brightness scale from that band, applies CLAHE to the value and saturation
 * channels, and scales the pixels. Any other mode applies CLAHE to the Lab lightness channel, then
 * replaces the HSV value channel with a background-difference image. The fields persist between
 * calls, so one call's band choice can carry into the next.
 */
package app.imageprocessing

import android.graphics.Bitmap
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.MatOfFloat
import org.opencv.core.MatOfInt
import org.opencv.core.Scalar
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

public class ClaheFilter(public val mode: Int) {
    /** Running band sum, highest band average so far, band that had it, and the five band averages. */
    private var a = 0
    private var b = 0
    private var c = 0
    /**
     * Declared as Any, so every use casts it back to IntArray; entries keep their values from the
     * previous call until overwritten.
     */
    private val d: Any = IntArray(5)

    /**
     * A mode-0 call returns from inside the when branch; every other mode value falls through to
     * the sharpening path below.
     */
    public fun applyFilter(source: Bitmap): Bitmap {
        when (this.mode) {
            0 -> {
                val type = CvType.CV_8UC4
                val srcMat = Mat(source.getWidth(), source.getHeight(), type)
                Utils.bitmapToMat(source, srcMat)
                val histRange = MatOfFloat()
                histRange.alloc(2)
                // The range [0, 256) with 256 bins gives one bin per 8-bit level.
                histRange.fromArray(*floatArrayOf(0f, 256f))

                val mHist = Mat()
                // A second copy h is used only for measuring, so converting it to HSV leaves
                // srcMat untouched for the enhancement steps.
                val h = Mat(source.getWidth(), source.getHeight(), type)
                Utils.bitmapToMat(source, h)
                if (h.channels() >= 3) {

                    Imgproc.cvtColor(h, h, Imgproc.COLOR_BGR2HSV)
                    val list = ArrayList<Mat>();
                    Core.split(h, list)
                    // Channel index 2 of the split HSV planes is the value plane, so mHist holds
                    // 256 counts of pixel brightness.
                    Imgproc.calcHist(
                        list,
                        MatOfInt(2),
                        Mat(),
                        mHist,
                        MatOfInt(256),
                        histRange
                    )

                    val cont = Mat(400, 512, CvType.CV_8UC3, Scalar(0.0, 0.0, 0.0))
                    val c0 = cont.rows()
                    // Min-max normalisation maps the largest bin to 400 (the row count of cont)
                    // and the smallest to 0, so every band average falls in 0..400.
                    Core.normalize(mHist, mHist, 0.0, c0.toDouble(), Core.NORM_MINMAX)
                    cont.release()

                    // For a single-channel 256-bin histogram this gives 256 floats, one per bin.
                    var array = FloatArray((mHist.total() * mHist.channels()).toInt())

                    mHist.get(0, 0, array)
                    for (m in list) m.release()
                    // Average the histogram over five brightness bands
                    val cursor = this.d as IntArray
                    // Starting at 1 leaves bin 0 out of every band. Bands 0 to 2 take 51 bins
                    // each, band 3 takes bins 154..203 and band 4 takes 204..255, and each band
                    // sum is divided by 51 with integer division. For example, rounded bins 1..51
                    // summing to 5100 give cursor[0] = 100.
                    var i = 1
                    while (i < 256) {
                        var round = Math.round(array[i])

                        if (i < 52) {
                            this.a += round

                            if (i == 51) {
                                cursor[0] = this.a / 51; this.a = 0;
                            }
                        } else if (i < 103) {
                            this.a += round

                            if (i == 102) {
                                cursor[1] = this.a / 51; this.a = 0;
                            }
                        } else if (i < 154) {
                            this.a += round

                            if (i == 153) {
                                cursor[2] = this.a / 51; this.a = 0;
                            }
                        } else if (i < 204) {
                            this.a += round

                            if (i == 203) {
                                cursor[3] = this.a / 51; this.a = 0;
                            }
                        } else {
                            this.a += round

                            if (i == 255) {
                                cursor[4] = this.a / 51; this.a = 0;
                            }
                        }
                        i++
                    }

                    // Remember the band with the highest average
                    this.b = 0
                    this.c = 0
                    for (band in 0 until 5) {
                        // c changes only when a higher average appears. The strict comparison
                        // keeps the earlier band on ties.
                        if (this.b < cursor[band]) {
                            this.b = cursor[band]
                            this.c = band
                        }
                    }
                }
                h.release()
                mHist.release()
                histRange.release()

                // c lies in 0..4 here, so bands 0 and 3 get the default 1.3, a peak in band 1
                // gives 1.5 and one in band 4 gives 1.25. With fewer than three channels, c keeps
                // the value from the previous call.
                val scale: Double = when (this.c) {
                    1 -> 1.5
                    2 -> 1.4
                    4 -> 1.25
                    5 -> 1.2
                    else -> 1.3
                }

                // Channel 2 and then channel 1 each go through a fresh instance from Imgproc.createCLAHE()
                // before the conversion back from HSV.
                if (srcMat.channels() >= 3) {
                    val imgLab = Mat();

                    Imgproc.cvtColor(srcMat, srcMat, Imgproc.COLOR_BGR2HSV);
                    Core.extractChannel(srcMat, imgLab, 2)

                    val clahe = Imgproc.createCLAHE()
                    clahe.collectGarbage();
                    clahe.apply(imgLab, imgLab)

                    Core.insertChannel(imgLab, srcMat, 2)

                    Core.extractChannel(srcMat, imgLab, 1)

                    val clahe2 = Imgproc.createCLAHE()
                    clahe2.collectGarbage();
                    clahe2.apply(imgLab, imgLab)

                    Core.insertChannel(imgLab, srcMat, 1)
                    Imgproc.cvtColor(srcMat, srcMat, Imgproc.COLOR_HSV2BGR);

                    imgLab.release();

                }
                // convertTo with alpha = scale and depth unchanged multiplies every channel and
                // saturates, so 200 with scale 1.3 becomes 255 rather than 260.
                srcMat.convertTo(srcMat, -1, scale)
                val resultBitmap2: Bitmap = Bitmap.createBitmap(
                    srcMat.cols(),
                    srcMat.rows(),
                    Bitmap.Config.ARGB_8888
                )
                Utils.matToBitmap(srcMat, resultBitmap2)
                srcMat.release()

                return resultBitmap2
            }
        }

        //sharpen
        val type = CvType.CV_8UC4
        val srcMat = Mat(source.getWidth(), source.getHeight(), type)

        Utils.bitmapToMat(source, srcMat);

        if (srcMat.channels() >= 3) {
            val imgLab = Mat();

            // In Lab, lightness is channel 0, so CLAHE changes only local lightness contrast while
            // a and b keep the colour.
            Imgproc.cvtColor(srcMat, srcMat, Imgproc.COLOR_BGR2Lab);

            Core.extractChannel(srcMat, imgLab, 0)

            val clahe = Imgproc.createCLAHE()
            clahe.collectGarbage();
            clahe.apply(imgLab, imgLab)

            Core.insertChannel(imgLab, srcMat, 0)

            Imgproc.cvtColor(srcMat, srcMat, Imgproc.COLOR_Lab2BGR);
            imgLab.release()
        }


        val resultBitmap: Bitmap = Bitmap.createBitmap(
            srcMat.cols(),
            srcMat.rows(),
            Bitmap.Config.ARGB_8888
        )
        Utils.matToBitmap(srcMat, resultBitmap);
        srcMat.release()

        // The CLAHE result is reloaded from the bitmap into mat1 for the HSV step, and the output
        // size is taken from mat1.
        val mat1 = Mat(resultBitmap.getWidth(), resultBitmap.getHeight(), type)
        Utils.bitmapToMat(resultBitmap, mat1)
        Imgproc.cvtColor(mat1, mat1, Imgproc.COLOR_BGR2HSV)
        val list = ArrayList<Mat?>()
        val list2 = ArrayList<Mat?>()
        val list3 = ArrayList<Mat>()
        Core.split(mat1, list)
        // Only the value plane goes into list2 for processing. Hue and saturation sit at positions
        // 0 and 1 of list3, so the processed plane is appended third and the merge keeps H, S, V
        // order.
        list2.add(list[2])
        list3.add(0, list[0]!!)
        list3.add(1, list[1]!!)
        for (mat2 in list2) {
            val mat3 = Mat()
            // Dilating with a 7x7 kernel of ones spreads each local maximum, and the 21-pixel
            // median blur smooths that into a background estimate. absdiff gives each pixel's
            // distance from that background, and bitwise_not turns small distances into values
            // near 255. For example, value 100 on a background of 180 gives 80, inverted to 175,
            // before normalize stretches the plane to 0..255 as 8-bit.
            Imgproc.dilate(mat2!!, mat3, Mat.ones(7, 7, CvType.CV_32F))
            Imgproc.medianBlur(mat3, mat3, 21)
            val mat4 = Mat()
            Core.absdiff(mat2, mat3, mat4)
            Core.bitwise_not(mat4, mat4)
            val mat5 = mat4.clone()
            Core.normalize(mat4, mat5, 0.0, 255.0, Core.NORM_MINMAX, CvType.CV_8UC1)
            list3.add(mat5)
            mat3.release()
            mat4.release()
        }
        val mat6: Mat = Mat()
        Core.merge(list3, mat6)
        for (m in list) m?.release()
        for (m in list3) m.release()
        Imgproc.cvtColor(mat6, mat6, Imgproc.COLOR_HSV2BGR)
        val resultBitmap2: Bitmap = Bitmap.createBitmap(
            mat1.cols(),
            mat1.rows(),
            Bitmap.Config.ARGB_8888
        )
        Utils.matToBitmap(mat6, resultBitmap2)
        mat6.release()
        mat1.release()
        return resultBitmap2
    }
}
