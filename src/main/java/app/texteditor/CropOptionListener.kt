/*
 * Handles crop-screen taps on owner's cropImageView according to mode: 0 flips horizontally, 1
 * flips vertically, and any other value rotates by 90 degrees.
 */
package app.texteditor

import android.view.View

class CropOptionListener(val owner: CropFragment, val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val binding = owner.binding!!
                val cropView = binding.cropImageView
                // toggle the horizontal flip
                cropView.flipImageHorizontally()
            }
            1 -> {
                val binding = owner.binding!!
                val cropView = binding.cropImageView
                // toggle the vertical flip
                cropView.flipImageVertically()
            }
            else -> {
                val binding = owner.binding!!
                // Each tap adds 90 degrees, so four taps bring the image back to where it began.
                binding.cropImageView.rotateImage(90)
            }
        }
    }
}
