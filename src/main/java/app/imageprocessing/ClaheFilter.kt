package app.imageprocessing

import Q.J_2
import android.graphics.Bitmap
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

public class ClaheFilter(public val mode: Int) : J_2(1) {

    /**
     * Mode 0 measures a histogram to pick a scale before equalizing. Every other mode takes the
     * sharpen path below.
     */
    public fun applyFilter(source: Bitmap): Bitmap {
        when (this.mode) {
            0 -> {
                val type = j8.a_2.a
                val srcMat = Mat(source.getWidth(), source.getHeight(), type)
                Utils.a(source, srcMat)
                val histRange = j8.b_2()
                histRange.g(2, j8.a_2.b(5, 1))
                // The upper bound 256 is exclusive, so the 256 bins cover values 0 to 255.
                histRange.o(floatArrayOf(0f, 256f))

                val mHist = Mat()
                val h = Mat(source.getWidth(), source.getHeight(), type)
                Utils.a(source, h)
                // With fewer than three channels the histogram step is skipped, and c keeps its
                // earlier value, which still picks the scale.
                if (h.a() >= 3) {

                    Imgproc.j(h, h, 40)
                    val list = ArrayList<Mat>();
                    Core.k(list, h)
                    Imgproc.f(
                        list,
                        j8.b_2(2),
                        Mat(),
                        mHist,
                        j8.b_2(256),
                        histRange
                    )

                    val cont = Mat(400, 512, j8.a_2.b, j8.e_2(0.0, 0.0, 0.0))
                    val c0 = cont.r()
                    Core.i(mHist, mHist, c0)

                    var array = FloatArray((mHist.u() * mHist.a()).toInt())

                    mHist.i(array)
                    // Average the histogram over five brightness bands
                    val cursor = this.d as IntArray
                    // Bin 0 is skipped. Bands are bins 1-51, 52-102, 103-153, 154-203 (50 bins)
                    // and 204-255 (52 bins), yet every sum is divided by 51. d must hold at least
                    // five ints.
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
                    for (band in 0 until 5) {
                        // b is never reset here, so it carries over between calls, and c changes
                        // only when a higher average appears. The strict comparison keeps the
                        // earlier band on ties.
                        if (this.b < cursor[band]) {
                            this.b = cursor[band]
                            this.c = band
                        }
                    }
                }

                // Bands 0 and 3 fall to the default 1.3.
                val scale: Double = when (this.c) {
                    1 -> 1.5
                    2 -> 1.4
                    4 -> 1.25
                    5 -> 1.2
                    else -> 1.3
                }

                // Channel 2 and then channel 1 each go through a fresh instance from Imgproc.i()
                // before conversion 54.
                if (srcMat.a() >= 3) {
                    val imgLab = Mat();

                    Imgproc.j(srcMat, srcMat, 40);
                    Core.d(srcMat, imgLab, 2)

                    val clahe = Imgproc.i()
                    clahe.b();
                    clahe.a(imgLab, imgLab)

                    Core.f(imgLab, srcMat, 2)

                    Core.d(srcMat, imgLab, 1)

                    val clahe2 = Imgproc.i()
                    clahe2.b();
                    clahe2.a(imgLab, imgLab)

                    Core.f(imgLab, srcMat, 1)
                    Imgproc.j(srcMat, srcMat, 54);

                    imgLab.q();

                }
                // The scale is applied even when the channel step above was skipped.
                srcMat.e(srcMat, scale)
                val resultBitmap2: Bitmap = Bitmap.createBitmap(
                    srcMat.d(),
                    srcMat.r(),
                    Bitmap.Config.ARGB_8888
                )
                Utils.b(resultBitmap2, srcMat)
                srcMat.q()

                return resultBitmap2
            }
        }

        //sharpen
        val type = j8.a_2.a
        val srcMat = Mat(source.getWidth(), source.getHeight(), type)

        Utils.a(source, srcMat);

        if (srcMat.a() >= 3) {
            val imgLab = Mat();

            Imgproc.j(srcMat, srcMat, 44);

            Core.d(srcMat, imgLab, 0)

            val clahe = Imgproc.i()
            clahe.b();
            clahe.a(imgLab, imgLab)

            Core.f(imgLab, srcMat, 0)

            Imgproc.j(srcMat, srcMat, 56);
            imgLab.q()
        }


        val resultBitmap: Bitmap = Bitmap.createBitmap(
            srcMat.d(),
            srcMat.r(),
            Bitmap.Config.ARGB_8888
        )
        Utils.b(resultBitmap, srcMat);

        val mat1 = Mat(resultBitmap.getWidth(), resultBitmap.getHeight(), type)
        Utils.a(resultBitmap, mat1)
        Imgproc.j(mat1, mat1, 40)
        val list = ArrayList<Mat?>()
        val list2 = ArrayList<Mat?>()
        // list3 keeps channels 0 and 1 in place and appends the processed channel 2 third, so the
        // merge keeps the split order.
        val list3 = ArrayList<Mat>()
        Core.k(list, mat1)
        list2.add(list[2])
        list3.add(0, list[0]!!)
        list3.add(1, list[1]!!)
        for (mat2 in list2) {
            val mat3 = Mat()
            // A 7x7 kernel.
            Imgproc.k(mat2!!, mat3, Mat.m(7, 7, 5))
            Imgproc.o(mat3, mat3, 21)
            val mat4 = Mat()
            Core.a(mat2, mat3, mat4)
            Core.c(mat4, mat4)
            val mat5 = mat4.clone()
            Core.j(mat4, mat5, j8.a_2.a)
            list3.add(mat5)
        }
        val mat6: Mat = Mat()
        Core.g(list3, mat6)
        Imgproc.j(mat6, mat6, 54)
        // mat6 derives from mat1, so mat1's dimensions fit it.
        val resultBitmap2: Bitmap = Bitmap.createBitmap(
            mat1.d(),
            mat1.r(),
            Bitmap.Config.ARGB_8888
        )
        Utils.b(resultBitmap2, mat6)
        mat6.q()
        return resultBitmap2
    }
}
