// Stand-in for ML Kit's recognised-text result (com.google.mlkit.vision.text.Text), read by the
// viewers as ocr.TextResult; filled by the tess4j recogniser in labeler.LabelerModel.
package ocr

class TextResult(val text: String)
