/*
 * TextView that colours the first case-insensitive match of a keyword in its text.
 */
package com.rendanex.pdfscanner.ui.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.min

class HighLightTextView(
  context: Context, attributeSet: AttributeSet?
): AppCompatTextView(context, attributeSet) {
  fun highlightText(color: Int, content: String, textToHighlight: String) {
    if (textToHighlight.isEmpty()) {
      this.text = content
      return
    }

    // For "Report.pdf" and "PORT", the match starts at 2 and the span covers 2 to 6. No match
    // gives -1 and plain text.
    val indexOfIgnoreCase = content.indexOf(textToHighlight, 0, true)

    var where: CharSequence = content
    if(indexOfIgnoreCase in 0..<content.length){
      where = SpannableString(content).apply {
        setSpan(
            ForegroundColorSpan(color),
            indexOfIgnoreCase,
            min((indexOfIgnoreCase + textToHighlight.length), content.length),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
    }

    this.text = where
  }
}
