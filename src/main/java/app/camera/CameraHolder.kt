package app.camera

import android.view.View
import app.editor.ImageEditor
import app.viewer.FileViewerOpFragment
import com.rendanex.pdfscanner.model.Tag

/**
 * Merged holder; [kind] picks the role. Kind 12: undo/redo history of the image editor, with
 * [primary] as the undo stack and [secondary] as the redo stack.
 */
open class CameraHolder(@JvmField val kind: Int) {

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    init {
        if (kind == 12) {
            primary = ArrayList<EditAction>()
            secondary = ArrayList<EditAction>()
        }
    }

    @Suppress("UNCHECKED_CAST")
    val undoStack: ArrayList<EditAction>
        get() = primary as ArrayList<EditAction>

    @Suppress("UNCHECKED_CAST")
    val redoStack: ArrayList<EditAction>
        get() = secondary as ArrayList<EditAction>

    /** Adds [action] on top of [stack]; the oldest entry is dropped past [MAX_HISTORY]. */
    fun push(stack: ArrayList<EditAction>, action: EditAction) {
        stack.add(action)
        if (stack.size > MAX_HISTORY) {
            stack.removeAt(0)
        }
    }

    /** One undoable change of the image editor. */
    interface EditAction {
        fun perform(editor: ImageEditor)

        /** The action that undoes this one, computed before [perform] runs. */
        fun inverse(editor: ImageEditor): EditAction
    }

    /** Kind 16: the tag that the viewer's "delete this tag?" dialog deletes from [target]. */
    var target: Any? = null
    var tag: String = ""

    constructor(kind: Int, target: Any?, tag: String) : this(kind) {
        this.target = target
        this.tag = tag
    }

    /**
     * Kind 16: OK on the viewer's "delete this tag?" dialog: the tag is deleted (and dropped from
     * the files that carry it), then its chip leaves the FileViewerOpFragment's tag picker.
     */
    fun onClick(view: View) {
        val fragment = target as FileViewerOpFragment
        Tag.deleteAndSyncValid(tag)
        fragment.tagController?.removeSelectedTag()
    }

    companion object {
        const val MAX_HISTORY = 50
    }
}
