/*
 * Runs the text-editing panel of the screenshot editor: an input field plus a format bar with a
 * color picker, seek bars, and style and align buttons. initViews needs a ScreenshotEditorActivity
 * as callback. It takes that activity's TextFormat, wires the controls, and then simulates a click
 * on the keyboard-hide button to reveal the format bar. Typed text and chosen text colors are
 * passed on to the activity's editorFragment. Color picks are routed into textFormat according to
 * the selected mode button. The mode numbers 1 to 5 link getSelectedMode, showModePanel and
 * onColorSelected, and 0 means no mode button is selected.
 */
package app.texteditor

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.SeekBar
import androidx.core.view.children
import app.anim.ViewFadeListener
import com.rendanex.base.BaseFragment
import app.colorpicker.ColorPickerListener
import app.dispatch.DispatchTask
import transform.PreDrawListener
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentTextEditorBinding
import com.rendanex.pdfscanner.databinding.ViewTextFormatBinding
import com.rendanex.pdfscanner.model.GraColor
import com.rendanex.pdfscanner.model.TextFormat
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity

class TextEditorFragment : BaseFragment<FragmentTextEditorBinding, EditorCallback>(), View.OnClickListener,
    TextWatcher, SeekBar.OnSeekBarChangeListener, ColorPickerListener {
    override fun createBinding(viewGroup: ViewGroup?) {
        binding = FragmentTextEditorBinding.bind(
            layoutInflater.inflate(
                R.layout.fragment_text_editor,
                viewGroup, false
            )
        )
    }

    @JvmField
    val tag: String = "TextEditor"
    /**
     * Mode numbers returned by getSelectedMode and compared in showModePanel and onColorSelected;
     * they must stay distinct and nonzero, since 0 means no mode.
     */
    @JvmField
    val textMode: Int = 1
    @JvmField
    val borderMode: Int = 2
    @JvmField
    val backgroundMode: Int = 3
    @JvmField
    val shadowMode: Int = 4
    @JvmField
    val alignMode: Int = 5
    /**
     * Format that color and default-value changes are written to; initViews replaces it with the
     * activity's format.
     */
    @JvmField
    var textFormat: TextFormat = TextFormat()
    override fun initViews(view: View, bundle: Bundle?) {

        //Set Initial Text
        val activity = callback!! as ScreenshotEditorActivity
        // If the activity has no format yet, one is created there first, so the editor and
        // activity start from the same format.
        if (activity.textFormat == null) {
            activity.textFormat = TextFormat()
        }
        textFormat = activity.textFormat!!
        binding!!.undoButton.setOnClickListener(this)
        binding!!.redoButton.setOnClickListener(this)

        binding!!.editText.setLongClickable(false)
        // A null stored text becomes an empty field.
        binding!!.editText.setText( textFormat.text.orEmpty())
        // The watcher is added after setText, so filling in the initial text does not fire
        // afterTextChanged.
        binding!!.editText.addTextChangedListener(this)
        binding!!.editText.setOnFocusChangeListener(EditorFocusListener(0, this))
        binding!!.formatBar.colorPicker.listener = this
        // The two align groups each get their own TextStyleClickListener; the number passed tells
        // the instances apart. The same holds for the style buttons below.
        loadAdAsync("loadColor",BackgroundTask(1,this))

        //Align Click Listener
        val alignClickListener = TextStyleClickListener(this,0)
        // Each child of alignGroup gets the same listener instance.
        binding!!.formatBar.alignGroup.children.forEach {
            it.setOnClickListener(alignClickListener)
        }
        // One listener instance serves all seven seek bars, so it receives the SeekBar that moved
        // with each callback.
        val seekBarListener = TextSeekBarListener(this)
        binding!!.formatBar.opacitySeek.setOnSeekBarChangeListener(seekBarListener)
        binding!!.formatBar.sizeSeek.setOnSeekBarChangeListener(seekBarListener)
        binding!!.formatBar.borderWeightSeek.setOnSeekBarChangeListener(seekBarListener)
        binding!!.formatBar.shadowOpacitySeek.setOnSeekBarChangeListener(seekBarListener)
        binding!!.formatBar.letterSpacingSeek.setOnSeekBarChangeListener(seekBarListener)
        binding!!.formatBar.shadowOffsetSeek.setOnSeekBarChangeListener(seekBarListener)
        binding!!.formatBar.shadowBlurSeek.setOnSeekBarChangeListener(seekBarListener)

        //Setup Style Click
        val styleClickListener = TextStyleClickListener(this,1)
        binding!!.formatBar.boldButton.setOnClickListener(styleClickListener)
        binding!!.formatBar.italicButton.setOnClickListener(styleClickListener)
        binding!!.formatBar.underlineButton.setOnClickListener(styleClickListener)

        //Setup Align Click
        val alignButtonListener = TextStyleClickListener(this,2)
        binding!!.formatBar.alignLeftButton.setOnClickListener(alignButtonListener)
        binding!!.formatBar.alignCenterButton.setOnClickListener(alignButtonListener)
        binding!!.formatBar.alignRightButton.setOnClickListener(alignButtonListener)



        Log.d(tag,"updateTextSize: ")

        // Registers work on the edit text's view tree that runs before the field is drawn.
        val observer = binding!!.editText.viewTreeObserver
        observer.addOnPreDrawListener(PreDrawListener(binding!!.editText,
            DispatchTask(6,this)
        ))


        // redoButton is the hide-soft-keyboard button, so this click runs the hide_soft_keyboard
        // branch of onClick. That hides the keyboard, fades in the format bar and selects text
        // mode if no mode is selected. It relies on the click listener set a few lines above.
        binding!!.redoButton.performClick()
    }

    /** First draw of the editor: the input gets the focus and the keyboard. */
    fun focusInput() {
        val editText = binding?.editText ?: return
        editText.requestFocus()
        callback?.showKeyboard(editText)
    }

    /**
     * Checks the buttons in a fixed priority order: align, text, background, border, shadow. If
     * both text and shadow are selected, the result is textMode (1). If none is selected, the
     * result is 0.
     */
    fun getSelectedMode(): Int {
        return if (binding!!.formatBar.alignModeButton.isSelected) {
            alignMode
        } else if (binding!!.formatBar.textModeButton.isSelected) {
            textMode
        } else if (binding!!.formatBar.backgroundModeButton.isSelected) {
            backgroundMode
        } else if (binding!!.formatBar.borderModeButton.isSelected) {
            borderMode
        } else if (binding!!.formatBar.shadowModeButton.isSelected) {
            shadowMode
        } else {
            0
        }
    }

    fun applyBackgroundColor(color : GraColor) {
        // The first background color sets opacity to 100 in both the seek bar and the format, so
        // the color shows at full strength.
        if (textFormat.background.isNone()){
            binding!!.formatBar.opacitySeek.setProgress(100)
            textFormat.bgOpacity(100)
        }
        if (textFormat != null) {
            textFormat.bgColor(color)
        }
        textFormat.background
    }

    fun applyBorderColor(color: GraColor) {
        Log.d(tag,": onBorderColorChange")
        // On the first border color, the opacity bar is set to 20 and the format's border weight
        // to 20.
        if (textFormat.borderColor.isNone()) {
            binding!!.formatBar.opacitySeek.setProgress(20)
            textFormat.borerWeight(20)
        }
        if (textFormat != null) {
            textFormat.borderColor(color)
        }
        Log.d(tag,"updateBorder: ")
    }

    fun applyShadowColor(color: GraColor) {
        // On the first shadow color, defaults are set: opacity 100, blur 100, offset bar at 70,
        // and a translate of (50, 70). Later colors leave these values as they are.
        if (textFormat.shadowColor.isNone()) {
            binding!!.formatBar.shadowOpacitySeek.setProgress(100)
            binding!!.formatBar.shadowBlurSeek.setProgress(100)
            binding!!.formatBar.shadowOffsetSeek.setProgress(70)


            textFormat.shadowOpacity(100)
            textFormat.shadowBlur(100)



            textFormat.shadowTranslate(50, 70)
        }
        if (textFormat != null) {
            textFormat.shadowColor(color)
        }
        Log.d(tag,"updateShadow: ")
    }

    /**
     * Text and background modes show the same panels; border mode differs only in its icon. Shadow
     * mode swaps the color settings panel for the shadow panel, and align mode hides the color
     * picker. An unknown value, including 0, leaves visibility unchanged.
     */
    fun showModePanel(i: Int) {

        if (i == textMode) {
            binding!!.formatBar.colorPicker.visibility = VISIBLE
            binding!!.formatBar.colorSettingsPanel.visibility = VISIBLE
            binding!!.formatBar.shadowPanel.visibility = GONE
            binding!!.formatBar.alignPanel.visibility = GONE
            binding!!.formatBar.alignOptionsPanel.visibility = GONE
            binding!!.formatBar.alignPanel.visibility = GONE
            binding!!.formatBar.styleIcon.setImageResource(R.drawable.ic_text)
        } else if (i == backgroundMode) {
            binding!!.formatBar.colorPicker.visibility = VISIBLE
            binding!!.formatBar.colorSettingsPanel.visibility = VISIBLE
            binding!!.formatBar.shadowPanel.visibility = GONE
            binding!!.formatBar.alignPanel.visibility = GONE
            binding!!.formatBar.alignOptionsPanel.visibility = GONE
            binding!!.formatBar.alignPanel.visibility = GONE
            binding!!.formatBar.styleIcon.setImageResource(R.drawable.ic_text)
        } else if (i == borderMode) {
            binding!!.formatBar.colorPicker.visibility = VISIBLE
            binding!!.formatBar.colorSettingsPanel.visibility = VISIBLE
            binding!!.formatBar.shadowPanel.visibility = GONE
            binding!!.formatBar.alignPanel.visibility = GONE
            binding!!.formatBar.alignOptionsPanel.visibility = GONE
            binding!!.formatBar.alignPanel.visibility = GONE
            binding!!.formatBar.styleIcon.setImageResource(R.drawable.baseline_border_color_24)
        } else if (i == shadowMode) {
            binding!!.formatBar.colorPicker.visibility = VISIBLE
            binding!!.formatBar.colorSettingsPanel.visibility = GONE
            binding!!.formatBar.shadowPanel.visibility = VISIBLE
            binding!!.formatBar.alignPanel.visibility = GONE
            binding!!.formatBar.alignOptionsPanel.visibility = GONE
            binding!!.formatBar.alignPanel.visibility = GONE
            binding!!.formatBar.styleIcon.setImageResource(0)
        } else if (i == alignMode) {
            binding!!.formatBar.colorPicker.visibility = GONE
            binding!!.formatBar.colorSettingsPanel.visibility = GONE
            binding!!.formatBar.shadowPanel.visibility = GONE
            binding!!.formatBar.alignPanel.visibility = GONE
            binding!!.formatBar.alignOptionsPanel.visibility = VISIBLE
            binding!!.formatBar.alignPanel.visibility = VISIBLE
            binding!!.formatBar.styleIcon.setImageResource(0)
        }
    }

    //region:TextWatcher
    override fun afterTextChanged(editable: Editable) {
        Log.d(tag,"afterTextChanged: ")
        callback?.let {
            val text = binding!!.editText.text.toString()
            val activity = it as ScreenshotEditorActivity
            Log.d("ScreenshotEditorActivity", "onTextChange: ")
            activity.editorFragment?.onTextChanged(text)
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }
    //endregion

    //region:SeekbarChangeListener
    override fun onProgressChanged(seekBar: SeekBar, i: Int, z: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
    //endregion
    override fun onClick(view: View?) {
        // A null view is ignored. Only the two keyboard button ids are handled, and any other id
        // does nothing.
        view?.let {
            val black = requireContext().getColor(R.color.black)
            when(view.id) {
                R.id.hide_soft_keyboard -> {
                    // The hide button is tinted black when it is pressed.
                    binding!!.redoButton.setColorFilter(black)
                    val editText = binding!!.editText
                    callback?.hideKeyboard(editText)

                    val formatBar = binding!!.formatBar.containerTextFormat
                    // The format bar fades from alpha 0 to 1 over 230 ms, starting after a 100 ms
                    // delay and accelerating.
                    val alpha = ObjectAnimator.ofFloat(formatBar, View.ALPHA, 0.0f, 1.0F)
                    alpha.setDuration(230)
                    alpha.setStartDelay(100)
                    alpha.setInterpolator(AccelerateInterpolator())
                    alpha.addListener(ViewFadeListener(formatBar, formatBar))
                    alpha.start()

                    // If no mode is selected yet, a click on the text mode button is simulated so
                    // the panel opens with a mode.
                    if (getSelectedMode() == 0) {
                        binding!!.formatBar.textModeButton.performClick()
                        return
                    }
                }
                R.id.show_soft_keyboard -> {
                    // The show-keyboard button hides the keyboard and then asks the activity to
                    // remove this fragment.
                    callback?.hideKeyboard(binding!!.editText)
                    callback?.let {
                        (it as ScreenshotEditorActivity).removeFragment()
                    }
                }
            }
        }
    }


    override fun onColorSelected(color: GraColor) {
        // Align mode or no selected mode falls through the when, so a color pick there changes
        // nothing.
        val selectedMode = getSelectedMode()
        when(selectedMode) {
            textMode -> {
                // The first text color sets text opacity to 100, as the other first-color defaults
                // do.
                if (textFormat.textColor.isNone()) {
                    binding!!.formatBar.opacitySeek.setProgress(100)
                    textFormat.textOpacity(100)
                }
                textFormat.textColor(color)
                // Only text color changes are passed to the editorFragment here; border,
                // background and shadow colors only update textFormat.
                callback?.let {
                    val textColorSold = textFormat.textColorSold()
                    val activity = it as ScreenshotEditorActivity
                    Log.d("ScreenshotEditorActivity", "onTextColorChange: ")
                    activity.editorFragment?.onColorChanged(textColorSold)
                }
            }
            borderMode -> applyBorderColor(color)
            backgroundMode -> applyBackgroundColor(color)
            shadowMode -> applyShadowColor(color)
        }

    }
    companion object {
        @JvmStatic
        fun applyBlackShadowColor(textEditorFragment: TextEditorFragment) {
            if (textEditorFragment.binding!!.formatBar.colorPicker.isTransparentSelected) {
                val color = GraColor.black()
                textEditorFragment.binding!!.formatBar.colorPicker.selectByName(color.name)
                textEditorFragment.applyShadowColor(color)
            }
        }
    }
}

/** The format panel and the two top buttons under the names the editor code uses. */
internal val FragmentTextEditorBinding?.formatBar: ViewTextFormatBinding get() = this!!.viewTextFormat
/**
 * View binding names the fields after the layout ids. So redoButton is the hide_soft_keyboard view
 * and undoButton is the show_soft_keyboard view, matching the ids checked in onClick.
 */
private val FragmentTextEditorBinding.redoButton get() = hideSoftKeyboard
private val FragmentTextEditorBinding.undoButton get() = showSoftKeyboard
