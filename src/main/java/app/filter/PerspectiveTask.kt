/*
 * Runs one of three background jobs for a PerspectiveFragment and applies the outcome to its
 * views, picked by the mode set in the constructor. Mode 0 loads the page image and an optional
 * mask through Glide, detects four document corners and returns them with the bitmap. Mode 1
 * reloads the image, optionally blended with the mask overlay. Any other mode either warps the
 * user's quad into an upright rectangle or writes the view's current bitmap to the fragment's
 * output path. doInBackground does the blocking work; onResult, guarded by the fragment's
 * isStateSafe, hides the loading state and updates the binding, casting the result back to the
 * type the matching branch produced.
 */
package app.filter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import android.view.View
import android.widget.Toast
import org.opencv.core.Point
import org.opencv.core.CvType
import app.export.PdfExporter
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.util.Preconditions
import app.imageprocessing.OverlayFilter
import transform.RotateOrLimitTransformation
import app.util.CornerDetector
import app.util.FileUtils
import app.view.QuadFrame
import com.bumptech.glide.Glide
import com.rendanex.base.AsyncCallback
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentPerspectiveBinding
import java.io.File
import java.util.HashMap
import java.util.Locale
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class PerspectiveTask : AsyncCallback {
    /**
     * Selects the branch in both doInBackground and onResult: 0 for corner detection, 1 for
     * reloading the image, and any other value (2 from the bitmap constructor) for the
     * warp-and-save step.
     */
    val mode: Int
    /**
     * Every branch reads its part, retry count, image processor, output path and view binding from
     * this fragment.
     */
    val fragment: PerspectiveFragment

    /**
     * Returns a Pair of nullable QuadFrame and Bitmap in mode 0, a nullable Bitmap in mode 1, and
     * a Pair of output path and Bitmap otherwise. Glide's submit().get() blocks until the image is
     * loaded, so this must run off the main thread, and a failed load throws out of this method.
     */
    override fun doInBackground(input: Any?): Any? {
        // Disk caching is off for the mask loads and the mode 1 load; the mode 0 origin load
        // instead keys its cache entry by the part's version signature.
        val strategy = DiskCacheStrategy.NONE
        when (mode) {
            0 -> {
                val toleranceSort = RotateOrLimitTransformation(3000, 0)
                val effect = RotateOrLimitTransformation(fragment.retryCount, 1)
                val multi = MultiTransformation(toleranceSort, effect)
                // The mask is loaded only when the part exists, its mask path is non-empty and the
                // file is on disk; otherwise it stays null and detection runs on the plain image.
                // Skipping the memory cache makes each run read the file again.
                val mask: Bitmap? = if (fragment.part != null && fragment.part!!.maskPath.length > 0) {
                    if (File(fragment.part!!.maskPath).exists()) {
                        val context = fragment.requireContext()
                        Glide.with(context).asBitmap().diskCacheStrategy(strategy).skipMemoryCache(true).transform(multi)
                            .load(fragment.part!!.maskPath).submit().get()
                    } else null
                } else null
                val uri = fragment.part!!.originUri()
                val context = fragment.requireContext()
                val builder = Glide.with(context).asBitmap()
                // The encoder format follows the URI's extension, case-insensitively: a name
                // ending in .PNG or .png gives PNG, anything else JPEG.
                val format = if (uri.lowercase(Locale.ROOT).endsWith(".png")) {
                    Bitmap.CompressFormat.PNG
                } else {
                    Bitmap.CompressFormat.JPEG
                }
                val option = BitmapEncoder.COMPRESSION_FORMAT
                Preconditions.checkNotNull(format, "Argument must not be null")
                // The signature ties Glide's cache entry to the part's version id, so a new
                // version is not served from a bitmap cached for an older one.
                var b1: Bitmap? = builder
                    .set(option, format)
                    .signature(ObjectKey(fragment.part!!.partVersionId()))
                    .transform(RotateOrLimitTransformation(fragment.retryCount, 1))
                    .load(uri)
                    .submit().get()
                // With textSix selected and a mask present, the mask is blended onto the image
                // before detection, and the blended bitmap is also what gets returned.
                if ((fragment.binding as FragmentPerspectiveBinding).textSix.isSelected && mask != null) {
                    b1 = PerspectiveFragment.applyFilterWithOverlay(fragment, b1!!, mask)
                }
                val w = fragment.imageProcessor!!
                val source = b1!!
                // With a mask, corners are detected on the image rendered through an OverlayFilter
                // built from a raw shader resource and the mask, which replaces the renderer's
                // filter as a side effect. Without a mask, detection runs on the source directly.
                val corners: List<PointF> = if (mask != null) {
                    val shader = FileUtils.readRaw(w.context, 2131820544)
                    val filter = OverlayFilter(shader)
                    filter.setBitmap(mask)
                    val renderer = w
                    renderer.setFilter(filter)
                    val filtered = renderer.getBitmapWithFilterApplied(source)
                    CornerDetector.detectCorners(filtered)
                } else CornerDetector.detectCorners(source)
                // The center is the mean of all detected points, accumulated as point/size at each
                // step. For corners (0,0), (10,0), (10,10) and (0,10) it ends at (5,5). An empty
                // list skips the loop, leaving the quadrant map empty and the frame null.
                val center = PointF()
                val size = corners.size
                for (point in corners) {
                    center.x = point.x / size.toFloat() + center.x
                    center.y = point.y / size.toFloat() + center.y
                }
                // Each point is keyed by its quadrant around the center. A point that shares the
                // center's x or y gets key -1.
                val quadrants = HashMap<Int, PointF>()
                for (point in corners) {
                    // 0 위쪽 왼쪽 좌표
                    // 1 위쪽 오른쪽 좌표
                    // 2 아래쪽 오른쪽 좌표
                    // 3 아래쪽 왼쪽 좌표
                    val position = if (point.x < center.x && point.y < center.y) {
                        0
                    } else if (point.x > center.x && point.y < center.y) {
                        1
                    } else if (point.x < center.x && point.y > center.y) {
                        3
                    } else if (point.x > center.x && point.y > center.y) {
                        2
                    } else {
                        -1
                    }
                    // A later point in the same quadrant overwrites an earlier one, so the map
                    // holds at most one point per key.
                    quadrants[position] = point
                }
                val unique = quadrants.values.toList()
                // Fewer than four entries yield a null frame, which onResult answers with a
                // default inset quad. The values are assigned to the four corners in the map's
                // iteration order.
                val frame = if (unique.size < 4) null else QuadFrame().apply {
                    leftTop.x = unique[0].x
                    leftTop.y = unique[0].y
                    rightTop.x = unique[1].x
                    rightTop.y = unique[1].y
                    rightBottom.x = unique[2].x
                    rightBottom.y = unique[2].y
                    leftBottom.x = unique[3].x
                    leftBottom.y = unique[3].y
                }
                // The returned bitmap is the unfiltered source used for detection, possibly
                // already blended with the mask.
                return Pair(frame, source)
            }
            // Mode 1 loads the origin image with both transformations and no caching, then blends
            // in the mask when textSix is selected and the mask file exists. A missing mask leaves
            // the plain image.
            1 -> {
                val toleranceSort = RotateOrLimitTransformation(3000, 0)
                val effect = RotateOrLimitTransformation(fragment.retryCount, 1)
                val multi = MultiTransformation(toleranceSort, effect)
                val context = fragment.requireContext()
                var b: Bitmap? = Glide.with(context)
                    .asBitmap()
                    .transform(multi)
                    .diskCacheStrategy(strategy)
                    .skipMemoryCache(true)
                    .load(fragment.part!!.originUri())
                    .submit().get()
                if ((fragment.binding as FragmentPerspectiveBinding).textSix.isSelected) {
                    val mask: Bitmap? = if (fragment.part!!.maskPath.length > 0) {
                        if (File(fragment.part!!.maskPath).exists()) {
                            val maskContext = fragment.requireContext()
                            Glide.with(maskContext)
                                .asBitmap()
                                .load(fragment.part!!.maskPath)
                                .transform(RotateOrLimitTransformation(fragment.retryCount, 1))
                                .diskCacheStrategy(strategy)
                                .skipMemoryCache(true)
                                .submit()
                                .get()
                        } else null
                    } else null
                    if (mask != null) {
                        b = PerspectiveFragment.applyFilterWithOverlay(fragment, b!!, mask)
                    }
                }
                // May be null; onResult answers a null bitmap with an error toast.
                return b
            }
            else -> {
                // The input is cast to Bitmap, and the output file's modified time is bumped
                // before anything is written to it.
                val source = input as Bitmap?
                File(fragment.outputPath).setLastModified(System.currentTimeMillis())
                // When textTwo is selected, the quad is warped into a rectangle; otherwise the
                // view's current bitmap is saved unchanged.
                return if ((fragment.binding as FragmentPerspectiveBinding).textTwo.isSelected) {
                    val a = Mat()
                    Utils.bitmapToMat(source, a)
                    // The corner order is top-left, top-right, bottom-right, bottom-left, read
                    // from the view's current quad.
                    val pts = arrayOfNulls<Point>(4)
                    // Top Left
                    val frame = (fragment.binding as FragmentPerspectiveBinding).perspectiveImageView.quad
                    pts[0] = Point(frame.leftTop.x.toDouble(), frame.leftTop.y.toDouble())
                    // Top Right
                    pts[1] = Point(frame.rightTop.x.toDouble(), frame.rightTop.y.toDouble())
                    // Bottom Right
                    pts[2] = Point(frame.rightBottom.x.toDouble(), frame.rightBottom.y.toDouble())
                    // Bottom Left
                    pts[3] = Point(frame.leftBottom.x.toDouble(), frame.leftBottom.y.toDouble())
                    val topLeft = pts[0]!!
                    val topRight = pts[1]!!
                    val bottomRight = pts[2]!!
                    val bottomLeft = pts[3]!!
                    Log.d("CVProcessor", "fourPointTransform: " + a.width() + "/" + a.height())
                    // d1 and d2 are the bottom and top edge lengths; d3 and d4 are the right and
                    // left edge lengths.
                    val d1 = Math.sqrt(Math.pow(bottomRight.x - bottomLeft.x, 2.0) + Math.pow(bottomRight.y - bottomLeft.y, 2.0))
                    val d2 = Math.sqrt(Math.pow(topRight.x - topLeft.x, 2.0) + Math.pow(topRight.y - topLeft.y, 2.0))
                    val d3 = Math.sqrt(Math.pow(topRight.x - bottomRight.x, 2.0) + Math.pow(topRight.y - bottomRight.y, 2.0))
                    val d4 = Math.sqrt(Math.pow(topLeft.x - bottomLeft.x, 2.0) + Math.pow(topLeft.y - bottomLeft.y, 2.0))
                    // Corners relative to the image center
                    val x1 = a.width() / 2.0
                    // The ratio formulas below work on corners measured from the image center (x1,
                    // y1).
                    val y1 = a.height() / 2.0
                    val x2 = topLeft.x - x1
                    val y2 = topLeft.y - y1
                    val x3 = topRight.x - x1
                    val y3 = topRight.y - y1
                    val x4 = bottomRight.x - x1
                    val y4 = bottomRight.y - y1
                    val x5 = bottomLeft.x - x1
                    val y5 = bottomLeft.y - y1
                    // Estimate the real width/height ratio of the quad from its projective distortion
                    val m13 = ((y2 - y4) * x5 - (x2 - x4) * y5 + x2 * y4 - y2 * x4) /
                        (x3 * y4 + ((y3 - y4) * x5 - (x3 - x4) * y5) - y3 * x4)
                    val m23 = ((y2 - y4) * x3 - (x2 - x4) * y3 + x2 * y4 - y2 * x4) /
                        (y4 * x5 + ((y5 - y4) * x3 - (x5 - x4) * y3) - x4 * y5)
                    // m13 and m23 are projective scale factors for the top-right and bottom-left
                    // corners. For an undistorted rectangle both come out as 1, as in the worked
                    // example below.
                    val n21 = m23 * y5 - y2
                    val n22 = m13 * y3 - y2
                    val n31 = m23 * x5 - x2
                    val n32 = m13 * x3 - x2
                    // focal is a squared focal-length term built from the n values. It divides by
                    // (m23 - 1)(m13 - 1), so it is not finite when either factor is 1.
                    val focal = -(n31 * n32 + n21 * n22) / ((m23 - 1) * (m13 - 1))
                    // f is the estimated width-to-height ratio of the real rectangle behind the
                    // quad.
                    var f = Math.sqrt(
                        (Math.pow(n32, 2.0) / focal + (Math.pow(n22, 2.0) / focal + Math.pow(m13 - 1, 2.0))) /
                            (Math.pow(n31, 2.0) / focal + (Math.pow(n21, 2.0) / focal + Math.pow(m23 - 1, 2.0)))
                    )
                    // Without perspective distortion the general formula divides by zero, so f
                    // falls back to top-edge length over left-edge length. For a 200 by 100
                    // rectangle centered in the image, m13 and m23 are both 1 and f = sqrt(40000 /
                    // 10000) = 2.
                    if (m13 == 1.0 && m23 == 1.0) {
                        f = Math.sqrt((Math.pow(x3 - x2, 2.0) + Math.pow(y3 - y2, 2.0)) / (Math.pow(x5 - x2, 2.0) + Math.pow(y5 - y2, 2.0)))
                    }
                    val invf = 1.0f / f.toFloat()
                    // The output width is the longer of the top and bottom edges. The height is
                    // width times 1/f, or the longer side edge when invf is NaN, for example after
                    // a square root of a negative value. In the 200 by 100 example, invf = 0.5,
                    // dstW = 200 and dstH = 100.
                    val dstW = Math.max(d1, d2)
                    val dstH = if (invf.isNaN()) {
                        Math.max(d3, d4)
                    } else {
                        invf * dstW
                    }
                    // Sizes are truncated to whole pixels. The 4-channel 8-bit type matches the
                    // RGBA Mat that Utils.bitmapToMat produces.
                    val warped = Mat(dstH.toInt(), dstW.toInt(), CvType.CV_8UC4)
                    // The quad corners go into dstPtsMat and the target rectangle's corners into
                    // srcPtsMat, in the same order from top-left. getPerspectiveTransform then
                    // maps the quad onto the rectangle, and warpPerspective fills the warped Mat
                    // at that size.
                    val dstPtsMat = Mat(4, 1, CvType.CV_32FC2)
                    val srcPtsMat = Mat(4, 1, CvType.CV_32FC2)
                    dstPtsMat.put(0, 0,
                        topLeft.x, topLeft.y, topRight.x, topRight.y,
                        bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y,
                    )
                    srcPtsMat.put(0, 0,
                        0.0, 0.0, dstW, 0.0, dstW, dstH, 0.0, dstH,
                    )

                    Imgproc.warpPerspective(a, warped, Imgproc.getPerspectiveTransform(dstPtsMat, srcPtsMat), warped.size())

                    // The output bitmap keeps the source's config. Both Mats are released after
                    // copying to free their native memory.
                    val bitmap = Bitmap.createBitmap(warped.cols(), warped.rows(), source!!.config!!)
                    Utils.matToBitmap(warped, bitmap)
                    warped.release()
                    a.release()
                    fragment.requireContext()
                    // ARGB_8888 sources are saved as PNG, other configs as JPEG.
                    FileUtils.saveBitmap(
                        bitmap,
                        if (source.config == Bitmap.Config.ARGB_8888) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                        fragment.outputPath
                    )
                    Pair(fragment.outputPath, bitmap)
                } else {
                    fragment.requireContext()
                    // Without textTwo, the view's bitmap is written unchanged and the same bitmap
                    // is returned with the path.
                    FileUtils.writeBitmap(fragment.outputPath, (fragment.binding as FragmentPerspectiveBinding).perspectiveImageView.getBitmap())
                    Pair(fragment.outputPath, (fragment.binding as FragmentPerspectiveBinding).perspectiveImageView.getBitmap()!!)
                }
            }
        }
    }

    /**
     * Receives the doInBackground result or its exception. Each branch does nothing when the
     * fragment's isStateSafe is false; otherwise it hides the loading indicator first.
     */
    override fun onResult(result: Any?, error: Exception?) {
        when (mode) {
            0 -> {
                val perspectiveResult = result as Pair<*, *>?
                Log.d("PerspectiveEditor", "onResult: $error/$perspectiveResult")
                if (fragment.isStateSafe) {
                    fragment.hideLoading()
                    if (error == null && perspectiveResult != null) {
                        // The ratio frame's aspect ratio is set only when the frame is first made
                        // visible, from the bitmap's width over height; later results keep that
                        // ratio.
                        if ((fragment.binding as FragmentPerspectiveBinding).ratioFrame.visibility != View.VISIBLE) {
                            (fragment.binding as FragmentPerspectiveBinding).ratioFrame.visibility = View.VISIBLE
                            val resultBitmap = perspectiveResult.second as Bitmap
                            (fragment.binding as FragmentPerspectiveBinding).ratioFrame.aspectRatio = resultBitmap.width.toFloat() / resultBitmap.height
                        }
                        if (fragment.binding != null) {
                            (fragment.binding as FragmentPerspectiveBinding).perspectiveImageView.setBitmap(perspectiveResult.second as Bitmap?)
                        }
                        if (perspectiveResult.first != null) {
                            val detected = perspectiveResult.first as QuadFrame
                            val view = (fragment.binding as FragmentPerspectiveBinding).perspectiveImageView
                            view.userAdjusted = false
                            val quad = view.quad
                            // setCorners takes left-top, right-top, left-bottom, right-bottom, an
                            // order that differs from QuadFrame's clockwise fields, and keeps the
                            // quad's current viewRect. userAdjusted is cleared before the update,
                            // and onQuadChanged is notified after redraw.
                            quad.setCorners(detected.leftTop, detected.rightTop, detected.leftBottom, detected.rightBottom, quad.viewRect)
                            view.invalidate()
                            view.onQuadChanged?.invoke()
                        } else {
                            // With no detected frame, a default quad is applied only if the view
                            // already holds a bitmap.
                            val view = (fragment.binding as FragmentPerspectiveBinding).perspectiveImageView
                            val bitmap = view.getBitmap()
                            if (bitmap != null) {
                                view.userAdjusted = false
                                // Default frame inset by 5% of the image size
                                val dInitialOffsetX = bitmap.width * 5.0f / 100f
                                val dInitialOffsetY = bitmap.height * 5.0f / 100f
                                // For a 1000 by 800 bitmap the offsets are 50 and 40, giving
                                // corners (50,40), (950,40), (50,760) and (950,760), with the full
                                // bitmap as the bounds rect.
                                val pointLeftTop = PointF(dInitialOffsetX, dInitialOffsetY)
                                val pointRightTop = PointF(bitmap.width - dInitialOffsetX, dInitialOffsetY)
                                val pointLeftBottom = PointF(dInitialOffsetX, bitmap.height - dInitialOffsetY)
                                val pointRightBottom = PointF(
                                    bitmap.width - dInitialOffsetX,
                                    bitmap.height - dInitialOffsetY,
                                )
                                view.quad.setCorners(
                                    pointLeftTop, pointRightTop, pointLeftBottom, pointRightBottom, RectF(
                                        0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat(),
                                    ),
                                )
                                view.invalidate()
                                view.onQuadChanged?.invoke()
                            }
                        }
                    } else {
                        // Both a thrown exception and a null result end here.
                        Toast.makeText(fragment.requireContext(), R.string.error_detection, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            1 -> {
                val resultX = result as Bitmap?
                if (fragment.isStateSafe) {
                    fragment.hideLoading()
                    // A null bitmap shows a toast and returns before any view is updated.
                    if (resultX == null) {
                        Toast.makeText(fragment.requireContext(), R.string.error_in_processing_image, Toast.LENGTH_SHORT).show()
                        return
                    }
                    if ((fragment.binding as FragmentPerspectiveBinding).ratioFrame.visibility != View.VISIBLE) {
                        (fragment.binding as FragmentPerspectiveBinding).ratioFrame.visibility = View.VISIBLE
                        (fragment.binding as FragmentPerspectiveBinding).ratioFrame.aspectRatio = resultX.width.toFloat() / resultX.height
                    }
                    if (fragment.binding != null && (fragment.binding as FragmentPerspectiveBinding).perspectiveImageView != null) {
                        (fragment.binding as FragmentPerspectiveBinding).perspectiveImageView.setBitmap(resultX)
                    }
                    if (fragment.binding != null && (fragment.binding as FragmentPerspectiveBinding).perspectiveImageView != null) {
                        (fragment.binding as FragmentPerspectiveBinding).perspectiveImageView.refresh()
                    }
                }
            }
            else -> {
                val perspectiveResult = result as Pair<*, *>?
                Log.d("PerspectiveEditor", "onResult: $error")
                if (fragment.isStateSafe) {
                    fragment.hideLoading()
                    // On success the warped or saved bitmap is shown in ratioImageView, layoutOne
                    // and button2 become visible, and viewSwitcher advances to its next child. A
                    // failure only shows a toast.
                    if (error == null && perspectiveResult != null) {
                        (fragment.binding as FragmentPerspectiveBinding).ratioImageView.setImageBitmap(perspectiveResult.second as Bitmap?)
                        (fragment.binding as FragmentPerspectiveBinding).layoutOne.visibility = View.VISIBLE
                        (fragment.binding as FragmentPerspectiveBinding).ratioImageView.requestLayout()
                        (fragment.binding as FragmentPerspectiveBinding).button2.visibility = View.VISIBLE
                        (fragment.binding as FragmentPerspectiveBinding).viewSwitcher.showNext()
                    } else {
                        Toast.makeText(fragment.requireContext(), R.string.error_in_processing_image, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * The base receives null input. Any int is accepted as mode, and values other than 0 and 1
     * take the save path.
     */
    constructor(fragment: PerspectiveFragment, mode: Int) : super(null) {
        this.mode = mode
        this.fragment = fragment
    }

    /**
     * Fixes mode at 2 and passes the bitmap to the base; the save branch casts its input to
     * Bitmap.
     */
    constructor(fragment: PerspectiveFragment, bitmap: Bitmap?) : super(bitmap) {
        this.mode = 2
        this.fragment = fragment
    }
}
