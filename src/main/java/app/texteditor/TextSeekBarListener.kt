/*
 * Turns user drags on the text format panel's seek bars into changes on the owner fragment's
 * textFormat. For some bars it also forwards the new values to the editor fragment of the
 * ScreenshotEditorActivity held as the owner's callback. onProgressChanged picks a case by the
 * bar's id. The shared mainProgress bar is then split again by the mode the owner reports as
 * selected.
 */
package app.texteditor

import android.util.Log
import android.widget.SeekBar
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.GraColor
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity

class TextSeekBarListener(
    val owner: TextEditorFragment
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar?, value: Int, fromUser: Boolean) {
        // Only user drags are handled. Progress set from code arrives with fromUser false and is
        // not written back into textFormat, for example when TextStyleClickListener loads a mode's
        // stored values into the bars.
        if (bar == null || !fromUser) return

        when (bar.id) {
            // mainProgress is one bar shared by three modes. It sets border weight, text opacity
            // or background opacity depending on the owner's selected mode, and does nothing in
            // any other mode.
            R.id.mainProgress -> {
                owner.binding.formatBar.progressLabel.text =
                    owner.binding.formatBar.mainProgress.progress.toString()
                when (owner.getSelectedMode()) {
                    owner.borderMode -> {
                        // If transparent is selected in the color list, white is selected there
                        // and applied as the border color before the weight is set.
                        if (owner.binding.formatBar.colorList.isTransparentSelected) {
                            val color = GraColor.white()
                            owner.binding.formatBar.colorList.selectByName(color.name)
                            owner.applyBorderColor(color)
                        }

                        Log.d(owner.tag, ": onBorderWeightChange")
                        owner.textFormat?.borerWeight(bar.progress)
                        Log.d("TextEditor", "updateBorder: ")
                    }

                    owner.textMode -> {
                        owner.textFormat?.textOpacity(bar.progress)

                        Log.d("TextEditor", "updateTextColor: ")
                        // The editor fragment hears of the new text color only when a callback is
                        // set. The callback is cast to ScreenshotEditorActivity, so it must be
                        // that activity.
                        val callback = owner.callback
                        if (callback != null) {
                            val textColorSold = owner.textFormat!!.textColorSold()
                            val activity = callback as ScreenshotEditorActivity
                            Log.d("ScreenshotEditorActivity", "onTextColorChange: ")
                            activity.editorFragment?.onColorChanged(textColorSold)
                        }
                    }

                    owner.backgroundMode -> {
                        // Same pattern as the border case, but the fallback from transparent is
                        // GraColor.acc(), applied as the background color.
                        if (owner.binding.formatBar.colorList.isTransparentSelected) {
                            val color = GraColor.acc()
                            owner.binding.formatBar.colorList.selectByName(color.name)
                            owner.applyBackgroundColor(color)
                        }
                        owner.textFormat?.bgOpacity(bar.progress)

                        owner.textFormat!!.background
                    }

                    else -> {}
                }

            }

            R.id.spacingBar -> {
                owner.textFormat?.spacing(bar.progress)

                Log.d("TextEditor", "updateSpacing: ")
                val callback = owner.callback
                // Letter spacing and line spacing are sent together, so the editor fragment gets
                // the current pair whichever bar moved. The lineSpacingBar case below does the
                // same.
                if (callback != null) {
                    val lineSpacing = owner.textFormat!!.lineSpacing
                    val spacing = owner.textFormat!!.spacing
                    val activity = callback as ScreenshotEditorActivity
                    Log.d("ScreenshotEditorActivity", "onTextLineSpacingChange: ")
                    activity.editorFragment?.onPositionChanged(lineSpacing, spacing)
                }

            }

            R.id.lineSpacingBar -> {
                owner.textFormat?.lineSpacing(bar.progress)

                Log.d("TextEditor", "updateSpacing: ")
                val callback = owner.callback
                if (callback != null) {
                    val lineSpacing = owner.textFormat!!.lineSpacing
                    val spacing = owner.textFormat!!.spacing
                    val activity = callback as ScreenshotEditorActivity
                    Log.d("ScreenshotEditorActivity", "onTextLineSpacingChange: ")
                    activity.editorFragment?.onPositionChanged(lineSpacing, spacing)
                }

            }

            R.id.shadowOpacityBar -> {
                // Each of the four shadow bars calls applyBlackShadowColor on the owner before
                // changing its own shadow property.
                TextEditorFragment.applyBlackShadowColor(owner)
                owner.textFormat?.shadowOpacity(bar.progress)

                Log.d("TextEditor", "updateShadow: ")
            }

            R.id.shadowOffsetXBar -> {
                TextEditorFragment.applyBlackShadowColor(owner)
                // Both offset bars read the X and Y progress and send the pair. Moving one axis
                // therefore keeps the other at its current bar value, and the Y case repeats this.
                val xOffset = owner.binding.formatBar.shadowOffsetXBar.progress
                val yOffset = owner.binding.formatBar.shadowOffsetYBar.progress
                owner.textFormat?.shadowTranslate(xOffset, yOffset)

                Log.d("TextEditor", "updateShadow: ")
            }

            R.id.shadowOffsetYBar -> {
                TextEditorFragment.applyBlackShadowColor(owner)
                val xOffset = owner.binding.formatBar.shadowOffsetXBar.progress
                val yOffset = owner.binding.formatBar.shadowOffsetYBar.progress
                owner.textFormat?.shadowTranslate(xOffset, yOffset)

                Log.d("TextEditor", "updateShadow: ")
            }

            R.id.shadowBlurBar -> {
                TextEditorFragment.applyBlackShadowColor(owner)
                owner.textFormat?.shadowBlur(bar.progress)

                Log.d("TextEditor", "updateShadow: ")
            }
        }
    }

    /**
     * Touch start and stop need no work, because changes are applied live in onProgressChanged.
     */
    override fun onStartTrackingTouch(bar: SeekBar?) {}
    override fun onStopTrackingTouch(bar: SeekBar?) {}
}
