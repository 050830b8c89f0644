// Stand-in for ML Kit subject segmentation's result (see SubjectSegmenterOptions.kt): the whole image
// is the subject, so every confidence is 1 and the foreground bitmap is the input itself.
package com.google.mlkit.vision.segmentation.subject

import android.graphics.Bitmap
import java.nio.FloatBuffer

class SubjectSegmentationResult internal constructor(
  val width: Int,
  val height: Int,
  private val source: Bitmap?
) {
  /** One confidence (0..1) per pixel, row by row. */
  val foregroundConfidenceMask: FloatBuffer?
    get() {
      val buffer = FloatBuffer.allocate(width * height)
      for (i in 0 until width * height) buffer.put(1f)
      buffer.rewind()
      return buffer
    }

  val foregroundBitmap: Bitmap?
    get() = source?.copy(Bitmap.Config.ARGB_8888, false)
}
