// Stand-in for androidtagview's co.lujun.androidtagview.TagView (not served here): one tag chip
// with a background colour and click / long-click callbacks.
package co.lujun.androidtagview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A plain rounded grey label with white text, while the library's TagView draws its own border,
 * cross icon and ripple.
 */
class TagView(context: Context, text: String) : AppCompatTextView(context) {
    /** Callbacks of the chips of a TagContainerLayout. */
    interface OnTagClickListener {
        fun onTagClick(position: Int, text: String)
        fun onTagLongClick(position: Int, text: String)
        fun onSelectedTagDrag(position: Int, text: String)
        fun onTagCrossClick(position: Int)
    }

    private val background = GradientDrawable()

    init {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        val density = resources.displayMetrics.density
        setPadding((12 * density).toInt(), (6 * density).toInt(), (12 * density).toInt(), (6 * density).toInt())
        background.cornerRadius = 16 * density
        background.setColor(Color.GRAY)
        setBackground(background)
    }

    val tagText: String
        get() = text.toString()

    fun setTagBackgroundColor(color: Int) {
        background.setColor(color)
        invalidate()
    }

    fun setTagTextColor(color: Int) = setTextColor(color)
}
