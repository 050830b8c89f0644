// Stand-in for ML Kit's on-device text-recognition model. It hands on to tess4j
// (net.sourceforge.tess4j) with the tesseract data named by the system property "ocr.tessdata" or
// the TESSDATA_PREFIX environment variable, else the tessdata folder of Debian's tesseract-ocr.
package labeler

import android.graphics.Bitmap
import java.awt.image.BufferedImage
import java.io.File
import net.sourceforge.tess4j.Tesseract
import ocr.TextResult

class LabelerModel(val language: String) {

    @Synchronized
    fun recognize(bitmap: Bitmap): TextResult {
        val tesseract = Tesseract()
        findDataPath()?.let { tesseract.setDatapath(it) }
        tesseract.setLanguage(language)
        return TextResult(tesseract.doOCR(toImage(bitmap)).trim())
    }

    private fun toImage(bitmap: Bitmap): BufferedImage {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, w, h, pixels, 0, w)
        return image
    }

    private fun findDataPath(): String? {
        System.getProperty("ocr.tessdata")?.let { return it }
        System.getenv("TESSDATA_PREFIX")?.let { return it }
        val root = File("/usr/share/tesseract-ocr")
        return root.listFiles()?.map { File(it, "tessdata") }
            ?.filter { File(it, "$language.traineddata").exists() }
            ?.maxByOrNull { it.path }?.path
    }
}
