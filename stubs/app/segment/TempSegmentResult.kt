/* Stand-in for ML Kit subject segmentation (com.google.mlkit.vision.segmentation.subject: SubjectSegmenter and
 * SubjectSegmentationResult), a Play-services module that can't run here. The result keeps the real shape (a
 * foreground-confidence value per input pixel); the stand-in segmenter marks the whole image as the subject. */
package app.segment

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.nio.FloatBuffer

class TempSegmentResult(
    val width: Int,
    val height: Int,
    /** One value in 0..1 per pixel, row by row: how surely the pixel belongs to the subject. */
    val foregroundConfidenceMask: FloatBuffer?
) {
    companion object {
        /** Segments [bitmap]: every pixel counts as subject (confidence 1). */
        @JvmStatic
        fun segment(bitmap: Bitmap): Task<TempSegmentResult> {
            val size = bitmap.width * bitmap.height
            val mask = FloatBuffer.allocate(size)
            for (i in 0 until size) {
                mask.put(1f)
            }
            mask.rewind()
            return Tasks.forResult(TempSegmentResult(bitmap.width, bitmap.height, mask))
        }
    }
}
