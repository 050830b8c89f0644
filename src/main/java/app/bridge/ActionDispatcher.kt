package app.bridge

import app.filetag.FileTagFragment
import app.filter.WatermarkFragment
import com.rendanex.pdfscanner.model.GraColor
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import palette.ColorSelectListener
import com.rendanex.pdfscanner.model.FileTag
import com.rendanex.pdfscanner.ui.home.HomeActivity

/**
 * Callback whose job is picked by kind; payload is the object the kind works on.
 * Kind 6: payload is the FileTagFragment; a tap on a file preview of a tag group opens that file.
 */
class ActionDispatcher(val kind: Int, val payload: Any) : ColorSelectListener {

    /** Opens file fileIdx of the tag group at groupPos (kind 6). */
    fun onFileItemClick(groupPos: Int, fileIdx: Int) {
        val fragment = payload as FileTagFragment
        val group = fragment.tagList.getOrNull(groupPos) as FileTag? ?: return
        val file = group.files.getOrNull(fileIdx) ?: return
        val home = fragment.callback as HomeActivity? ?: return
        home.handleIntent(fragment.openFile(file))
    }

    /** Kind 13: the watermark colour list; the picked colour tints the colour icon and goes to the page. */
    override fun onColorPicked(color: GraColor) {
        when (kind) {
            13 -> {
                val fragment = payload as WatermarkFragment
                fragment.watermark.color = color.soldColor()
                fragment.binding?.img4?.drawable?.setTint(fragment.watermark.color)
                (fragment.callback as PageEditorActivity?)?.changeWatermark(fragment.watermark)
            }
        }
    }
}
