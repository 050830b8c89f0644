// Stand-in for ML Kit's SubjectSegmenter (see SubjectSegmenterOptions.kt): process() completes on a
// worker thread with a result whose mask marks the whole image as the subject.
package com.google.mlkit.vision.segmentation.subject

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable
import java.util.concurrent.Executors

class SubjectSegmenter internal constructor(val options: SubjectSegmenterOptions) : Closeable {

  fun process(image: InputImage): Task<SubjectSegmentationResult> = Tasks.call(worker) {
    SubjectSegmentationResult(image.width, image.height, if (options.foregroundBitmap) image.bitmapInternal else null)
  }

  override fun close() {}

  companion object {
    private val worker = Executors.newSingleThreadExecutor()
  }
}
