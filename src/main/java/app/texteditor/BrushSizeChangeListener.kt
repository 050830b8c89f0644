package app.texteditor

import android.widget.SeekBar

/** The draw tool's size bar: every change resizes the brush. */
class BrushSizeChangeListener(val fragment: DrawFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        fragment.applyBrushSize()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
