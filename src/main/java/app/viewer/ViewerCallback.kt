package app.viewer

import androidx.appcompat.widget.AppCompatEditText

/** Callback of the create-tag input dialog. */
interface ViewerCallback {
    fun toggleKeyboard(text: AppCompatEditText, show: Boolean)

    fun addTagIfValid(tag: String)
}
