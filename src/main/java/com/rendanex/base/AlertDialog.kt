/*
 * Shows an AlertBuilder's settings in a two-button dialog. create() assigns params, initBinding
 * inflates the layout, and initView copies the builder's title, message and button labels into the
 * views, hiding any whose value is null. Either button runs its listener and then dismisses the
 * dialog, which reaches DialogDismissListener with kind 0.
 */
package com.rendanex.base

import android.content.Context
import android.view.View
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.DialogAlertBinding

class AlertDialog (context: Context, theme:Int) : BaseDialog(context, theme),View.OnClickListener {
    /**
     * This is lateinit, so reading it before create() assigns it throws.
     */
    lateinit var params: AlertBuilder
    override fun initBinding() {
        binding = DialogAlertBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val cache = params
        this.setCancelable(cache.cancelable)
        this.setCanceledOnTouchOutside(false)
        if (cache.message==null) {
            (binding as DialogAlertBinding).messageText.visibility = View.GONE
        } else {
            (binding as DialogAlertBinding).messageText.visibility = View.VISIBLE
            (binding as DialogAlertBinding).messageText.text = cache.message!!
        }
        // Here title must be null or a String, as setTitle leaves it; the t0.b_2 that the second
        // builder constructor stores would fail this cast.
        if ((cache.title as String?) ==null) {
            (binding as DialogAlertBinding).titleText.visibility = View.GONE
        } else {
            (binding as DialogAlertBinding).titleText.visibility = View.VISIBLE
            (binding as DialogAlertBinding).titleText.text = cache.title as String
        }
        // The positive button is always shown and falls back to the platform OK label when no text
        // was set.
        val text = (cache.positiveText as String?)?: context.getString(android.R.string.ok)
        (binding as DialogAlertBinding).secondButton.text = text
        if ((cache.negativeText as String?)==null) {
            (binding as DialogAlertBinding).firstButton.visibility = View.GONE
        } else {
            (binding as DialogAlertBinding).firstButton.visibility = View.VISIBLE
            (binding as DialogAlertBinding).firstButton.text = cache.negativeText as String
        }
        (binding as DialogAlertBinding).secondButton.setOnClickListener(this)
        (binding as DialogAlertBinding).firstButton.setOnClickListener(this)
        this.setOnDismissListener(DialogDismissListener(this, 0))
    }

    override fun onClick(view: View) {
        val id = view.id
        val cache = params
        if (id == R.id.secondButton) {
            val listener = cache.positiveListener as CallbackListener?
            listener?.onClick(view)
        }else if(id==R.id.firstButton) {
            val listener = cache.negativeListener as CallbackListener?
            listener?.onClick(view)
        }
        // The dialog closes after any click, even when the listener is null or the view is neither
        // button.
        dismiss()
    }
}
