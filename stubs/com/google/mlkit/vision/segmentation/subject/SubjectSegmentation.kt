// Stand-in for ML Kit's SubjectSegmentation entry point (see SubjectSegmenterOptions.kt).
package com.google.mlkit.vision.segmentation.subject

object SubjectSegmentation {
  @JvmStatic
  fun getClient(options: SubjectSegmenterOptions): SubjectSegmenter = SubjectSegmenter(options)
}
