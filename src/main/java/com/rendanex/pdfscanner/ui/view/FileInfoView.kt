/*
 * RelativeLayout holding view_file_info; binding exposes its views.
 */
package com.rendanex.pdfscanner.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ViewFileInfoBinding

class FileInfoView(
  context: Context, attrs: AttributeSet?
): RelativeLayout(context, attrs) {
  val binding: ViewFileInfoBinding

  init {
    // The layout is inflated without attaching and then added by hand, so bind gets the layout's
    // own root view.
    binding = ViewFileInfoBinding.bind(
        LayoutInflater
            .from(context)
            .inflate(R.layout.view_file_info, this, false)
            .also { addView(it) }
    )
  }

}
