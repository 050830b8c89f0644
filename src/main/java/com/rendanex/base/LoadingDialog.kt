package com.rendanex.base

import android.content.Context
import com.rendanex.pdfscanner.databinding.DialogProgressBinding

/** A progress indicator with an optional message line (messageView). */
class LoadingDialog(context: Context, themeResId: Int) : BaseDialog(context, themeResId) {
  override fun initBinding() {
    binding = DialogProgressBinding.inflate(layoutInflater)
  }

  override fun initView() {
    setCancelable(false)
  }
}
