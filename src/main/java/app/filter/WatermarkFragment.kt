package app.filter

import app.bridge.ActionDispatcher
import app.db.RecordStore
import app.texteditor.BackgroundTask
import com.google.android.gms.internal.ads.Op
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentWatermarkEditorBinding
import com.rendanex.pdfscanner.model.Watermark
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

class WatermarkFragment : BaseBindingFragment<FragmentWatermarkEditorBinding>(), View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    var watermark = Watermark()

    override fun inflateView(parent: ViewGroup?) {
        binding = FragmentWatermarkEditorBinding.bind(
            layoutInflater.inflate(R.layout.fragment_watermark_editor,parent,false)
        )
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val activity = callback as PageEditorActivity
        if (activity.pages.isEmpty()) {
            activity.finish()
            return
        }
        val parentBinding = binding as FragmentWatermarkEditorBinding

        parentBinding.iconFourth.setOnClickListener(ActionClickListener(this,0))
        parentBinding.closeButton.setOnClickListener(ActionClickListener(this,1))
        parentBinding.labelThird.setOnClickListener(ActionClickListener(this,2))
        parentBinding.iconFifth.setOnClickListener(ActionClickListener(this,3))

        parentBinding.iconThird.setOnClickListener(this)
        parentBinding.iconFirst.setOnClickListener(this)
        parentBinding.iconSecond.setOnClickListener(this)

        parentBinding.colorList.setListener(
            ActionDispatcher(
                13,
                this
            )
        )

        parentBinding.sizeSeekBar.setOnSeekBarChangeListener(this)
        parentBinding.opacitySeekBar.setOnSeekBarChangeListener(this)

        watermark = activity.watermark
        // An unset watermark takes its text from the first stored Watermark record, or the default
        // string if there is none, and then gets default values.
        if (watermark.isNone) {
            val watermarkConfig = RecordStore.first(Watermark::class.java)
            if (watermarkConfig != null) {
                watermark.text = watermarkConfig.text
            } else {
                watermark.text = g0().getString(R.string.scan_option_watermark)
            }
            watermark.intDefault()
        }

        parentBinding.labelFirst.text = h0(R.string.watermark_opacity_label,watermark.opacity)
        parentBinding.labelSecond.text = h0(R.string.watermark_size_label,watermark.size)

        // This maps opacity 5..255 and size 10..160 to 0..100 progress. Opacity 130 gives 50, and
        // size 85 gives 50.
        parentBinding.opacitySeekBar.progress = (((watermark.opacity - 5f) / 250f * 100f) + 0f).toInt()
        parentBinding.sizeSeekBar.progress = (((watermark.size - 10f) / 150f * 100f) + 0f).toInt()

        parentBinding.iconFourth.alpha = 1f
        parentBinding.iconFourth.drawable?.setTint(watermark.color)
        parentBinding.colorList.selectColor(watermark.color)

        parentBinding.labelThird.text = watermark.text

        // Only 0, 45 and -45 select an icon. Any other angle leaves all three unselected.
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

        // initWatermark runs last, after every control reflects the watermark.
        runTask("load_color",BackgroundTask(7,this))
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
            // This alpha is 0.3 whatever enabled is.
            iconFourth.alpha = 0.3f
        }
    }

    override fun onClick(view: View?) {
        if (view != null) {
            val parentBinding = binding as FragmentWatermarkEditorBinding?
            parentBinding?.iconThird?.isSelected = false
            parentBinding?.iconFirst?.isSelected = false
            parentBinding?.iconSecond?.isSelected = false
            when (view.id) {
                R.id.icon_second -> {
                    watermark.angle = -45
                    view.isSelected = true
                }

                R.id.icon_third -> {
                    watermark.angle = 0
                    view.isSelected = true
                }

                R.id.icon_first -> {
                    watermark.angle = 45
                    view.isSelected = true
                }
            }

            (callback as PageEditorActivity?)?.changeWatermark(watermark)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags update the watermark. Progress set in onViewCreated does not change the
        // stored values.
        if (seekBar != null && fromUser) {
            val parentBinding = binding as FragmentWatermarkEditorBinding?
            when (seekBar.id) {
                R.id.opacity_seek_bar -> {
                    parentBinding?.labelFirst?.text = h0(R.string.watermark_opacity_label,seekBar.progress)
                    // The literals match the 5..255 span used when the progress was set in
                    // onViewCreated.
                    watermark.opacity = Op.g(100f,0f,seekBar.progress - 0f,255f - 5f,5f).toInt()
                }
                R.id.size_seek_bar -> {
                    parentBinding?.labelSecond?.text = h0(R.string.watermark_size_label,seekBar.progress)
                    // The literals match the 10..160 span used when the progress was set in
                    // onViewCreated.
                    watermark.size = Op.g(100f,0f,seekBar.progress - 0f,160f - 10f,10f).toInt()
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * The activity gets the change once per drag, not on every progress step.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        (callback as PageEditorActivity?)?.changeWatermark(watermark)
    }

    override fun t0() {
        // A watermark that is still unset is never saved, and saving happens before super.t0.
        if (!watermark.isNone) {
            watermark.save()
        }
        super.t0()
    }
}
