/*
 * Handles draw-screen taps according to mode: 0 and 1 switch the brush and mark one of two buttons
 * as selected, 2 shows the toolbar and any other value hides it.
 */
package app.texteditor

import android.view.View

import app.draw.brush.BrushType

class DrawOptionListener(val owner: DrawFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val binding = owner.binding!!
                // undoButton and clearButton act as the selection marks for Marker and Pen, and
                // exactly one stays selected.
                binding.undoButton.isSelected = true
                binding.clearButton.isSelected = false
                owner.changeBrush(BrushType.Marker)
            }
            1 -> {
                val binding = owner.binding!!
                binding.undoButton.isSelected = false
                binding.clearButton.isSelected = true
                owner.changeBrush(BrushType.Pen)
            }

            2 -> {
                // The visibility check skips the fade when the toolbar is already shown.
                if (owner.binding!!.toolbarLayout.visibility != View.VISIBLE) {
                    owner.fadeInView(owner.binding!!.toolbarLayout)
                }
            }

            else -> {
                if (owner.binding!!.toolbarLayout.visibility == View.VISIBLE) {
                    owner.fadeOutView(owner.binding!!.toolbarLayout)
                }
            }
        }
    }
}
