/*
 * Handles taps in the text format panel, with the behaviour fixed by the action passed at
 * construction. A mode tap selects one entry in the mode container, shows its panel and copies the
 * stored textFormat values into the color list, buttons and bars. Style and alignment taps go the
 * other way: they rebuild a value from the button states and store it in textFormat. When a
 * callback is set, they also forward the value to the ScreenshotEditorActivity's editor fragment.
 */
package app.texteditor

import android.util.Log
import android.view.View
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.TextFormat
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity

// action 0 switches the format panel mode, 1 toggles a text style button, anything else selects an alignment
class TextStyleClickListener(
    val owner: TextEditorFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Deselect every mode entry so that only the tapped view stays selected.
                for (i in 0 until owner.binding.formatBar.modeContainer.childCount) {
                    owner.binding.formatBar.modeContainer.getChildAt(i).isSelected = false
                }
                view.isSelected = true

                when (view.id) {
                    R.id.textMode -> {
                        owner.showModePanel(owner.textMode)
                        with(owner.binding.formatBar.colorList) {
                            val colors = this.colors
                            // Text mode offers no transparent choice. A leading entry whose
                            // isNone() is true is removed, and the adapter is told of the removal
                            // at position 0. Shadow, border and background modes call
                            // addTransparentColor instead.
                            if (colors.isNotEmpty() && colors[0].isNone()) {
                                colors.removeAt(0)
                                if (adapter != null) {
                                    adapter?.notifyItemRemoved(0)
                                }
                            }
                        }
                        owner.binding.formatBar.colorList.selectByName(owner.textFormat!!.textColor.name)
                        // Setting progress from code reaches TextSeekBarListener with fromUser
                        // false, so loading the stored value here does not write it back into
                        // textFormat.
                        owner.binding.formatBar.mainProgress.progress =
                            owner.textFormat!!.normalTextOpacity()
                    }

                    R.id.shadowMode -> {
                        owner.showModePanel(owner.shadowMode)
                        owner.binding.formatBar.colorList.addTransparentColor()
                        owner.binding.formatBar.colorList.selectByName(owner.textFormat!!.shadowColor.name)
                        owner.binding.formatBar.shadowOpacityBar.progress =
                            owner.textFormat!!.normalShadowOpacity()
                        owner.binding.formatBar.shadowBlurBar.progress =
                            owner.textFormat!!.normalShadowBlur()
                        // Index 0 is the X offset and index 1 the Y offset, matching the two
                        // offset bars.
                        val translate = owner.textFormat!!.normalShadowTranslate()
                        owner.binding.formatBar.shadowOffsetXBar.progress = translate[0]
                        owner.binding.formatBar.shadowOffsetYBar.progress = translate[1]
                    }

                    R.id.alignMode -> {
                        owner.showModePanel(owner.alignMode)
                        owner.binding.formatBar.boldButton.isSelected = owner.textFormat!!.isBold
                        owner.binding.formatBar.underlineButton.isSelected =
                            owner.textFormat!!.isUnderLine
                        owner.binding.formatBar.italicButton.isSelected = owner.textFormat!!.isItalic
                        // All three alignment buttons are cleared, then the one matching textAlign
                        // is selected. A value other than CENTER, LEFT or RIGHT leaves all three
                        // cleared.
                        owner.binding.formatBar.alignCenterButton.isSelected = false
                        owner.binding.formatBar.alignLeftButton.isSelected = false
                        owner.binding.formatBar.alignRightButton.isSelected = false
                        if (owner.textFormat!!.textAlign == TextFormat.CENTER) {
                            owner.binding.formatBar.alignCenterButton.isSelected = true
                        } else if (owner.textFormat!!.textAlign == TextFormat.LEFT) {
                            owner.binding.formatBar.alignLeftButton.isSelected = true
                        } else if (owner.textFormat!!.textAlign == TextFormat.RIGHT) {
                            owner.binding.formatBar.alignRightButton.isSelected = true
                        }
                        owner.binding.formatBar.spacingBar.progress =
                            owner.textFormat!!.normalSpacing()
                        owner.binding.formatBar.lineSpacingBar.progress =
                            owner.textFormat!!.normalLineSpacing()
                    }

                    R.id.borderMode -> {
                        owner.showModePanel(owner.borderMode)
                        owner.binding.formatBar.colorList.addTransparentColor()
                        owner.binding.formatBar.colorList.selectByName(owner.textFormat!!.borderColor.name)
                        owner.binding.formatBar.mainProgress.progress =
                            owner.textFormat!!.normalBorderWeight()
                    }

                    R.id.backgroundMode -> {
                        owner.showModePanel(owner.backgroundMode)
                        owner.binding.formatBar.colorList.addTransparentColor()
                        owner.binding.formatBar.colorList.selectByName(owner.textFormat!!.background.name)
                        owner.binding.formatBar.mainProgress.progress =
                            owner.textFormat!!.normalBgOpacity()
                    }
                }

            }

            1 -> {
                // The tapped button is flipped first, then the whole style is rebuilt from all
                // three buttons, so textStyle always matches their states. For example, bold and
                // italic selected gives NORMAL or BOLD or ITALIC, with UNDERLINE left out.
                view.isSelected = !view.isSelected
                var style = TextFormat.NORMAL
                if (owner.binding.formatBar.boldButton.isSelected) {
                    style = style or TextFormat.BOLD
                }
                if (owner.binding.formatBar.underlineButton.isSelected) {
                    style = style or TextFormat.UNDERLINE
                }
                if (owner.binding.formatBar.italicButton.isSelected) {
                    style = style or TextFormat.ITALIC
                }
                owner.textFormat?.textStyle = style
                Log.d("TextEditor", "updateTextStyle: ")
                val callback = owner.callback
                // The editor fragment receives the three flags read back from textFormat, not the
                // button states.
                if (callback != null) {
                    val bold = owner.textFormat!!.isBold
                    val italic = owner.textFormat!!.isItalic
                    val underLine = owner.textFormat!!.isUnderLine
                    (callback as ScreenshotEditorActivity).editorFragment?.onStateChanged(bold, italic, underLine)
                }
            }

            else -> {
                // Alignment buttons act as a single choice: all are cleared and the tapped view is
                // selected, then align is read back from the buttons. Tapping alignLeftButton
                // gives LEFT and alignRightButton gives RIGHT. Any other view, alignCenterButton
                // included, leaves CENTER.
                owner.binding.formatBar.alignRightButton.isSelected = false
                owner.binding.formatBar.alignCenterButton.isSelected = false
                owner.binding.formatBar.alignLeftButton.isSelected = false
                view.isSelected = true
                var align = TextFormat.CENTER
                if (owner.binding.formatBar.alignLeftButton.isSelected) {
                    align = TextFormat.LEFT
                }
                if (owner.binding.formatBar.alignRightButton.isSelected) {
                    align = TextFormat.RIGHT
                }
                owner.textFormat?.textAlign = align
                val callback = owner.callback
                if (callback != null) {
                    // The value sent is textFormat's align() result, not the TextFormat constant
                    // stored just above.
                    val alignment = owner.textFormat!!.align()
                    val activity = callback as ScreenshotEditorActivity
                    Log.d("ScreenshotEditorActivity", "onTextAlignChange: ")
                    activity.editorFragment?.onAlignmentChanged(alignment)
                }
            }
        }
    }

}
