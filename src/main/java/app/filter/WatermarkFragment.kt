/*
 * Runs the watermark editor panel. It takes the page editor's watermark and fills in stored or
 * default text and settings if none is set yet. It then copies opacity, size, color, text and
 * angle into the controls. The angle buttons and seek bars are handled here; the other buttons use
 * ActionClickListener and the color list uses ActionDispatcher. Angle clicks and finished seek-bar
 * drags send the watermark back through changeWatermark, and a watermark that is set is saved to
 * the database when the fragment is destroyed.
 */
package app.filter

import app.bridge.ActionDispatcher
import app.ui.click.BaseBindingFragment
import app.texteditor.BackgroundTask
import com.orm.SugarRecord
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentWatermarkEditorBinding
import com.rendanex.pdfscanner.model.Watermark
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

class WatermarkFragment : BaseBindingFragment<FragmentWatermarkEditorBinding>(), View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * A placeholder until initViews replaces it with the activity's watermark.
     */
    var watermark = Watermark()

    override fun createBinding(parent: ViewGroup?) {
        binding = FragmentWatermarkEditorBinding.bind(
            layoutInflater.inflate(R.layout.fragment_watermark_editor,parent,false)
        )
    }
    override fun initViews(view: View, savedInstanceState: Bundle?) {

        val activity = callback as PageEditorActivity
        // Returning here leaves every control without a listener.
        if (activity.pages.isEmpty()) {
            activity.finish()
            return
        }
        val parentBinding = binding as FragmentWatermarkEditorBinding

        // Action codes: 0 advances the switcher, 1 goes back, 2 opens the text dialog, and 3 falls
        // into the remove branch.
        parentBinding.iconFourth.setOnClickListener(ActionClickListener(this,0))
        parentBinding.closeButton.setOnClickListener(ActionClickListener(this,1))
        parentBinding.labelThird.setOnClickListener(ActionClickListener(this,2))
        parentBinding.iconFifth.setOnClickListener(ActionClickListener(this,3))

        // The three angle buttons share this fragment's onClick.
        parentBinding.iconThird.setOnClickListener(this)
        parentBinding.iconFirst.setOnClickListener(this)
        parentBinding.iconSecond.setOnClickListener(this)

        parentBinding.colorList.listener = (
            ActionDispatcher(
                13,
                this
            )
        )

        parentBinding.sizeSeekBar.setOnSeekBarChangeListener(this)
        parentBinding.opacitySeekBar.setOnSeekBarChangeListener(this)

        watermark = activity.watermark
        // For an unset watermark, the text comes from the first stored Watermark record, or the
        // default string if none exists, before intDefault is called.
        if (watermark.isNone()) {
            val watermarkConfig = SugarRecord.first(Watermark::class.java)
            if (watermarkConfig != null) {
                watermark.text = watermarkConfig.text
            } else {
                watermark.text = resources.getString(R.string.scan_option_watermark)
            }
            watermark.intDefault()
        }

        parentBinding.labelFirst.text = getString(R.string.watermark_opacity_label,watermark.opacity)
        parentBinding.labelSecond.text = getString(R.string.watermark_size_label,watermark.size)

        // Maps opacity 5..255 and size 10..160 onto 0..100, truncating. Opacity 130 gives (125 /
        // 250) * 100 = 50, and size 85 gives (75 / 150) * 100 = 50.
        parentBinding.opacitySeekBar.progress = (((watermark.opacity - 5f) / 250f * 100f) + 0f).toInt()
        parentBinding.sizeSeekBar.progress = (((watermark.size - 10f) / 150f * 100f) + 0f).toInt()

        parentBinding.iconFourth.alpha = 1f
        parentBinding.iconFourth.drawable?.setTint(watermark.color)
        parentBinding.colorList.selectByColor(watermark.color)

        parentBinding.labelThird.text = watermark.text

        // Angles other than 0, 45 and -45 leave all three selection states untouched.
        when (watermark.angle) {

            0 -> {
                parentBinding.iconThird.isSelected = true
                parentBinding.iconFirst.isSelected = false
                parentBinding.iconSecond.isSelected = false
            }

            45 -> {
                parentBinding.iconThird.isSelected = false
                parentBinding.iconFirst.isSelected = true
                parentBinding.iconSecond.isSelected = false
            }

            -45 -> {
                parentBinding.iconThird.isSelected = false
                parentBinding.iconFirst.isSelected = false
                parentBinding.iconSecond.isSelected = true
            }

        }

        loadAdAsync("load_color",BackgroundTask(7,this))
        // Runs after the controls reflect the watermark, so the activity gets the filled-in
        // values.
        activity.initWatermark(watermark)
    }

    fun setControlsEnabled(enabled: Boolean) {
        (binding as FragmentWatermarkEditorBinding?)?.apply {
            labelFirst.isEnabled = enabled
            labelSecond.isEnabled = enabled
            opacitySeekBar.isEnabled = enabled
            sizeSeekBar.isEnabled = enabled
            iconFirst.isEnabled = enabled
            iconThird.isEnabled = enabled
            iconSecond.isEnabled = enabled
            iconFourth.isEnabled = enabled
            // This alpha is 0.3 when disabled and 1 when enabled.
            iconFourth.alpha = if (enabled) 1f else 0.3f
        }
    }

    override fun onClick(view: View?) {
        if (view != null) {
            // All three angle buttons are cleared first, so only the clicked one ends up selected.
            // The ids map as img1 to 45, img2 to -45 and img3 to 0. Any other id still clears them
            // and calls changeWatermark.
            val parentBinding = binding as FragmentWatermarkEditorBinding?
            parentBinding?.iconThird?.isSelected = false
            parentBinding?.iconFirst?.isSelected = false
            parentBinding?.iconSecond?.isSelected = false
            when (view.id) {
                R.id.img2 -> {
                    watermark.angle = -45
                    view.isSelected = true
                }

                R.id.img3 -> {
                    watermark.angle = 0
                    view.isSelected = true
                }

                R.id.img1 -> {
                    watermark.angle = 45
                    view.isSelected = true
                }
            }

            (callback as PageEditorActivity?)?.changeWatermark(watermark)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Programmatic progress, such as the values set in initViews, is ignored.
        if (seekBar != null && fromUser) {
            val parentBinding = binding as FragmentWatermarkEditorBinding?
            when (seekBar.id) {
                R.id.seekbar1 -> {
                    // This is the inverse of initViews' mapping: progress 50 gives 0.5 * 250 + 5 =
                    // 130, progress 0 gives 5, and progress 100 gives 255.
                    watermark.opacity = ((seekBar.progress - 0f) / (100f - 0f) * (255f - 5f) + 5f).toInt()
                    parentBinding?.labelFirst?.text = getString(R.string.watermark_opacity_label,watermark.opacity)
                }
                R.id.seekbar2 -> {
                    // Progress 50 gives 0.5 * 150 + 10 = 85, and progress 100 gives 160.
                    watermark.size = ((seekBar.progress - 0f) / (100f - 0f) * (160f - 10f) + 10f).toInt()
                    parentBinding?.labelSecond?.text = getString(R.string.watermark_size_label,watermark.size)
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * The activity is told once, when the drag ends, and not on every progress step.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        (callback as PageEditorActivity?)?.changeWatermark(watermark)
    }

    override fun onDestroy() {
        // A watermark that is still unset is never saved, and saving happens before super.onDestroy.
        if (!watermark.isNone()) {
            watermark.save()
        }
        super.onDestroy()
    }
}

/** The editor's views under the names the watermark code uses (the layout numbers them). */
val FragmentWatermarkEditorBinding.iconFirst get() = img1
val FragmentWatermarkEditorBinding.iconSecond get() = img2
val FragmentWatermarkEditorBinding.iconThird get() = img3
val FragmentWatermarkEditorBinding.iconFourth get() = img4
val FragmentWatermarkEditorBinding.iconFifth get() = img5
val FragmentWatermarkEditorBinding.labelFirst get() = text1
val FragmentWatermarkEditorBinding.labelSecond get() = text2
val FragmentWatermarkEditorBinding.labelThird get() = text3
val FragmentWatermarkEditorBinding.opacitySeekBar get() = seekbar1
val FragmentWatermarkEditorBinding.sizeSeekBar get() = seekbar2
