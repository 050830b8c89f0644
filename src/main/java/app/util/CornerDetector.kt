package app.util

import android.graphics.Bitmap
import android.graphics.PointF
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

/** Finds the four corners of the document in a photo. */
object CornerDetector {

    /**
     * Gray, blur, edges, then the contours from the largest area down: the first that simplifies to four
     * points gives the corners, in bitmap pixels. Without one the list is empty.
     */
    @JvmStatic
    fun detectCorners(bitmap: Bitmap): List<PointF> {
        val rgba = Mat()
        Utils.bitmapToMat(bitmap, rgba)
        val gray = Mat()
        Imgproc.cvtColor(rgba, gray, Imgproc.COLOR_RGBA2GRAY)
        Imgproc.GaussianBlur(gray, gray, Size(5.0, 5.0), 0.0)
        val edges = Mat()
        Imgproc.Canny(gray, edges, 75.0, 200.0)
        val kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(3.0, 3.0))
        Imgproc.dilate(edges, edges, kernel)
        kernel.release()
        val contours = ArrayList<MatOfPoint>()
        val hierarchy = Mat()
        Imgproc.findContours(edges, contours, hierarchy, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE)
        hierarchy.release()
        contours.sortByDescending { Imgproc.contourArea(it) }
        val minArea = bitmap.width * bitmap.height * 0.05
        var result: List<PointF> = emptyList()
        for (contour in contours) {
            if (Imgproc.contourArea(contour) < minArea) break
            val curve = MatOfPoint2f(*contour.toArray())
            val approx = MatOfPoint2f()
            Imgproc.approxPolyDP(curve, approx, 0.02 * Imgproc.arcLength(curve, true), true)
            val points = approx.toArray()
            curve.release()
            approx.release()
            if (points.size == 4) {
                result = points.map { PointF(it.x.toFloat(), it.y.toFloat()) }
                break
            }
        }
        rgba.release()
        gray.release()
        edges.release()
        contours.forEach { it.release() }
        return result
    }
}
