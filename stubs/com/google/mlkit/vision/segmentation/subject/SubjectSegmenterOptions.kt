// Stand-in for ML Kit subject segmentation (play-services-mlkit-subject-segmentation, a Play services
// module that runs on no JVM): the options of a segmenter.
package com.google.mlkit.vision.segmentation.subject

class SubjectSegmenterOptions private constructor(
  val foregroundConfidenceMask: Boolean,
  val foregroundBitmap: Boolean
) {
  class Builder {
    private var confidenceMask = false
    private var bitmap = false

    fun enableForegroundConfidenceMask(): Builder = apply { confidenceMask = true }

    fun enableForegroundBitmap(): Builder = apply { bitmap = true }

    fun build(): SubjectSegmenterOptions = SubjectSegmenterOptions(confidenceMask, bitmap)
  }
}
