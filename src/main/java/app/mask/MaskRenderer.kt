package app.mask

import android.graphics.Bitmap
import android.graphics.Color
import app.segment.TempSegmentResult

/** Draws a segmentation result as a grey-level mask: white where the subject is, black elsewhere. */
object MaskRenderer {
    /**
     * The mask at the result's own resolution, scaled to [width] by [height] (the source bitmap's
     * size, which the mask file must match). A result without a mask gives an all-subject mask.
     */
    @JvmStatic
    fun toBitmap(result: TempSegmentResult, width: Int, height: Int): Bitmap {
        val w = result.width.coerceAtLeast(1)
        val h = result.height.coerceAtLeast(1)
        val pixels = IntArray(w * h)
        val mask = result.foregroundConfidenceMask
        mask?.rewind()
        for (i in pixels.indices) {
            val confidence = if (mask != null && mask.hasRemaining()) mask.get() else 1f
            val level = (confidence.coerceIn(0f, 1f) * 255f + 0.5f).toInt()
            pixels[i] = Color.rgb(level, level, level)
        }
        val bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
        if (w == width && h == height) {
            return bitmap
        }
        val scaled = Bitmap.createScaledBitmap(bitmap, width.coerceAtLeast(1), height.coerceAtLeast(1), true)
        bitmap.recycle()
        return scaled
    }
}
