/*
 * Reacts to gestures on stickers in the screenshot editor. Only single taps and edit-text requests
 * do any work; deleting, duplicating and double tapping just log. An edit request copies a text
 * sticker's text, colour, spacing, alignment and style into a new TextFormat and stores it on the
 * activity. It then replaces the content of the option container with a new TextEditorFragment. A
 * single tap reaches this same edit path only when a fragment is already in that container.
 */
package app.texteditor

import android.text.Layout
import android.util.Log
import app.listener.StickerOperationAdapter
import app.sticker.PartSticker
import app.sticker.TextSticker
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.GraColor
import com.rendanex.pdfscanner.model.TextFormat
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity

class StickerEditListener(val fragment: TextFragment) : StickerOperationAdapter() {

    override fun onStickerDeleted(sticker: PartSticker) {
        Log.d(TAG, "onStickerDeleted: ")
    }

    override fun onStickerSingleTapped(sticker: PartSticker) {
        // The cast assumes the fragment's callback is a ScreenshotEditorActivity. Any other type
        // throws ClassCastException.
        val activity = fragment.callback as ScreenshotEditorActivity
        val fraEdit = activity.supportFragmentManager.findFragmentById(R.id.option_container)
        // A tap re-opens the editor only while the option container already holds an added
        // fragment; the edit icon opens it first.
        if(fraEdit != null && fraEdit.isAdded) {
            if (sticker is TextSticker) {
                onStickerEditText(sticker)
            }
        }
    }

    override fun onStickerDuplicate(sticker: PartSticker?) {
        Log.d(TAG, "onStickerDuplicate: ")
    }

    override fun onStickerDoubleTapped(sticker: PartSticker) {
        Log.d(TAG, "onStickerDoubleTapped: ")
    }

    override fun onStickerEditText(sticker: PartSticker?) {
        Log.d(TAG, "onStickerEditText: ")
        if (sticker is TextSticker) {
            val textFormat = TextFormat()

            textFormat.setText(sticker.text ?: "")

            // The colour's name is the ARGB int written in decimal, and its list holds that one
            // int. For example, opaque white is -1, giving the name "-1".
            textFormat.textColor = sticker.textPaint.color.toString().let {
                GraColor(it, arrayListOf(sticker.textPaint.color))
            }
            textFormat.setSpacing(sticker.spacing)
            textFormat.setLineSpacing(sticker.lineSpacing)
            // ALIGN_CENTER and any other value, including null, map to CENTER.
            val textAlign = when (sticker.alignment) {
                Layout.Alignment.ALIGN_NORMAL -> TextFormat.LEFT
                Layout.Alignment.ALIGN_OPPOSITE -> TextFormat.RIGHT
                else ->  TextFormat.CENTER
            }

            textFormat.setTextAlign(textAlign)

            // A null typeface counts as neither bold nor italic.
            textFormat.setStyleFlag(
                sticker.textPaint.typeface?.isBold == true,
                sticker.textPaint.typeface?.isItalic == true,
                sticker.textPaint.isUnderlineText
            )

            val callback = fragment.callback as EditorCallback?
            if (callback == null) {
                return
            }

            val activity = callback as ScreenshotEditorActivity
            activity.textFormat = textFormat
            // When the activity is not resumed, the format is still stored but no editor is shown.
            if(activity.isResumed) {
                // show the text editor in the option container, the one removeFragment empties
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.option_container, TextEditorFragment(), null)
                transaction.commit()
            }
        }
    }

    companion object {
        private const val TAG = "TextFragment"
    }
}
