// Stand-in for ML Kit's InputImage (the picture given to the text recogniser).
package images

import android.graphics.Bitmap

class ImageData private constructor(val bitmap: Bitmap, val rotationDegrees: Int) {
    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap): ImageData = fromBitmap(bitmap, 0)

        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): ImageData = ImageData(bitmap, rotationDegrees)
    }
}
