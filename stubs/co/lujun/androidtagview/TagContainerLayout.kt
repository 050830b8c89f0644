// Stand-in for androidtagview's co.lujun.androidtagview.TagContainerLayout (not served here): a
// layout of TagView chips in wrapping rows, with the add / get / remove calls and the click
// callback the app uses.
package co.lujun.androidtagview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Reads none of the library's XML attributes (tag colours, spacing, gravity, max lines); the gap
 * is a fixed 8 dp and only ViewGroup attributes apply.
 */
class TagContainerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    private val gap = (8 * resources.displayMetrics.density).toInt()
    private var tagClickListener: TagView.OnTagClickListener? = null

    /** The chips, in order (the library keeps the same list; minified name i0). */
    @JvmField
    val i0: MutableList<View> = ArrayList()

    fun setOnTagClickListener(listener: TagView.OnTagClickListener?) {
        tagClickListener = listener
    }

    fun getTags(): List<String> = i0.map { (it as TagView).tagText }

    fun setTags(tags: List<String>) {
        removeAllTags()
        tags.forEach { addTag(it) }
    }

    fun addTag(text: String) = addTag(text, i0.size)

    fun addTag(text: String, position: Int) {
        // An out-of-range position is clamped here, while the library throws
        // RuntimeException("Illegal position!").
        val pos = position.coerceIn(0, i0.size)
        val view = TagView(context, text)
        // Only click and long click are wired; onSelectedTagDrag and onTagCrossClick are never
        // called here, unlike the library with drag or the cross enabled.
        view.setOnClickListener { v -> tagClickListener?.onTagClick(i0.indexOf(v), text) }
        view.setOnLongClickListener { v ->
            tagClickListener?.onTagLongClick(i0.indexOf(v), text)
            true
        }
        i0.add(pos, view)
        addView(view, pos)
        renumber()
    }

    fun getTagView(position: Int): TagView = i0[position] as TagView

    fun getTagText(position: Int): String = getTagView(position).tagText

    fun removeTag(position: Int) {
        if (position < 0 || position >= i0.size) throw RuntimeException("Illegal position!")
        i0.removeAt(position)
        removeViewAt(position)
        renumber()
    }

    fun removeAllTags() {
        i0.clear()
        removeAllViews()
    }

    val size: Int
        get() = i0.size

    private fun renumber() {
        i0.forEachIndexed { index, view -> view.tag = index }
        postInvalidate()
    }

    // Minified names some callers use: a = getTagView, b = addTag(position, text).
    fun a(position: Int): TagView = getTagView(position)

    fun b(position: Int, text: String) = addTag(text, position)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec).takeIf { MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED }
            ?: Int.MAX_VALUE
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (x + child.measuredWidth + paddingRight > maxWidth && x > paddingLeft) {
                x = paddingLeft
                y += rowHeight + gap
                rowHeight = 0
            }
            x += child.measuredWidth + gap
            widest = maxOf(widest, x)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        val height = y + rowHeight + paddingBottom
        setMeasuredDimension(resolveSize(widest + paddingRight, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (x + child.measuredWidth + paddingRight > maxWidth && x > paddingLeft) {
                x = paddingLeft
                y += rowHeight + gap
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
