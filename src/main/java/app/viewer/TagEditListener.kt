package app.viewer

/** Listener of [TagPicker]'s chips. */
interface TagEditListener {
    /** A chip was toggled: add or remove the tag on the file. */
    fun updateTag(tag: String, add: Boolean)

    /** The last ("all files") chip was tapped. */
    fun showCreateTagDialog()

    /** A chip was long-pressed. */
    fun showDeleteTagDialog(tag: String)

    /** A chip was dragged. */
    fun showToast()
}
