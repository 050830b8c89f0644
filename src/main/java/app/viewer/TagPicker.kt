/*
 * Shows the stored tags as chips, selecting those named in a file's tag string, and appends a
 * final "all files" chip. A tap toggles a tag through the listener, and a tap on the last chip
 * asks for a new tag. A long press records the chip's position so removeSelectedTag can drop it
 * later.
 */
package app.viewer

import android.content.Context
import android.graphics.Color
import android.view.View

import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView

import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.Tag

import kotlin.properties.Delegates

class TagPicker(
    private val context: Context,
    private val tagLayout: TagContainerLayout,
    private val listener: TagEditListener
) : TagView.OnTagClickListener {

    /**
     * These are set in init before any tap can read them; the notNull delegate throws if a color
     * is read unset.
     */
    private var selectColor: Int by Delegates.notNull()
    private var disableColor: Int by Delegates.notNull()
    /**
     * -1 until a long press records a position; removeSelectedTag reads it but never resets it.
     */
    private var selectedPosition = -1

    init {
        selectColor = context.getColor(2131099704)

        disableColor = context.getColor(2131099681)

        tagLayout.setOnTagClickListener(this)
    }

    /**
     * Returns whether Tag.addTag accepted the tag; a chip is inserted and selected only on
     * acceptance, so a rejected tag leaves the layout unchanged.
     */
    fun addTag(tag: String): Boolean {
        val added = Tag.addTag(tag)

        if (added) {
            // The new tag goes just before the last entry, which is the "all files" tag.
            val position = tagLayout.getTags().size - 1
            tagLayout.b(position, tag)
            tagLayout.postInvalidate()

            val tagView = tagLayout.a(position)
            tagView?.setSelected(true)
            tagView?.setTagBackgroundColor(context.getColor(2131099704))
        }

        return added
    }

    fun showFileTags(fileTags: String) {
        val tags = Tag.list()
        // These locals shadow the fields but read the same color resources.
        val selectColor = context.getColor(2131099704)
        val disableColor = context.getColor(2131099681)

        tags.forEachIndexed { index, tag ->
            tagLayout.b(tagLayout.i0.size, tag.name)
            tagLayout.postInvalidate()

            val taggedView = tagLayout.a(index)

            // fileTags is the comma-separated list, so only a whole entry counts as present.
            if (fileTags.split(",").contains(tag.name)) {
                // For fileTags "work,home", a tag named "work" is selected but one named "wor" is
                // not; an empty fileTags matches no non-empty name.
                taggedView?.setSelected(true)
                taggedView?.setTagBackgroundColor(selectColor)
            } else {
                taggedView?.setSelected(false)
                taggedView?.setTagBackgroundColor(disableColor)
            }

        }

        // This chip is added after every tag, which is why other methods treat the final position
        // as "all files".
        val allTagsString = context.getString(R.string.all_files_tag)
        tagLayout.b(tagLayout.i0.size, allTagsString)
        tagLayout.postInvalidate()
        tagLayout.a(tagLayout.getTags().size - 1).setTagBackgroundColor(Color.parseColor("#30D158"))
    }

    fun removeSelectedTag() {
        // Only a position recorded by a long press is removed; the range check throws if the
        // layout has shrunk since then.
        var position = selectedPosition
        if (position >= 0) {
            if (position < 0 || position >= tagLayout.i0.size) {
                throw RuntimeException("Illegal position!")
            }
            tagLayout.i0.removeAt(position)
            tagLayout.removeViewAt(position)
            // Renumber the tag views that moved up.
            while (position < tagLayout.i0.size) {
                (tagLayout.i0[position] as View).tag = position
                position++
            }
            tagLayout.postInvalidate()
        }
    }

    /**
     * A tap toggles the tag on the file; the last chip ("all files") creates a new tag instead.
     */
    override fun onTagClick(position: Int, text: String) {
        // With 4 chips, a tap at position 3 opens the create dialog instead of toggling.
        if (position == tagLayout.i0.size - 1) {
            listener.showCreateTagDialog()
            return
        }
        val tagView = tagLayout.getTagView(position)
        // The chip's new state is the inverse of its current one, and the listener receives the
        // same flag, with true meaning add.
        val add = !tagView.isSelected
        tagView.isSelected = add
        tagView.setTagBackgroundColor(if (add) selectColor else disableColor)
        listener.updateTag(text, add)
    }

    /** A long press on a tag (not the last chip) asks to delete it. */
    override fun onTagLongClick(position: Int, text: String) {
        // With 4 chips, only positions 0 to 2 can be marked for deletion.
        if (position in 0 until tagLayout.i0.size - 1) {
            selectedPosition = position
            listener.showDeleteTagDialog(text)
        }
    }

    /**
     * A drag only shows the listener's toast and moves nothing.
     */
    override fun onSelectedTagDrag(position: Int, text: String) {
        listener.showToast()
    }

    override fun onTagCrossClick(position: Int) {}
}
