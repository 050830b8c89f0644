package app.tools

import android.content.Context
import app.adapter.CallbackAdapter
import com.bumptech.glide.Glide
import com.rendanex.pdfscanner.model.Guide
import app.ui.click.ClickDispatcher
import com.rendanex.base.BaseDialog
import com.rendanex.pdfscanner.databinding.DialogPdfToolsGuideBinding

/**
 * Intro dialog of the PDF tools: a title (tapping it toggles its selected state through
 * ClickDispatcher 12) and two buttons that close it.
 */
class ToolsGuideDialog(context: Context, themeResId: Int) : BaseDialog(context, themeResId) {

    override fun initBinding() {
        binding = DialogPdfToolsGuideBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val b = binding as DialogPdfToolsGuideBinding
        b.titleView.setOnClickListener(ClickDispatcher(12, this))
        b.firstButton.setOnClickListener { dismiss() }
        b.secondButton.setOnClickListener { dismiss() }
    }

    /** The guide to show (image url and message); set before show(). */
    var guide: Guide? = null

    /**
     * Told when the dialog closes with the title ("don't show again") selected: a CallbackAdapter
     * whose onGuideClosed stores that choice.
     */
    var callback: Any? = null

    override fun onStart() {
        super.onStart()
        val b = binding as DialogPdfToolsGuideBinding
        guide?.let { g ->
            b.subtitleView.text = g.msg
            Glide.with(context).load(g.url).into(b.imageView)
        }
        setOnDismissListener {
            if (b.titleView.isSelected) {
                (callback as? CallbackAdapter)?.onGuideClosed()
            }
        }
    }
}
