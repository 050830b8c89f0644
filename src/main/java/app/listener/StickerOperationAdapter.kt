/*
 * Gives the text tool a StickerListener whose overridden callbacks do nothing, except clicked,
 * duplicated, edit-requested and removed, which forward to open hooks under the text tool's names.
 * Subclasses override just those hooks.
 */
package app.listener

import app.sticker.PartSticker
import sticker.StickerListener

/** A StickerListener with empty hooks, under the names the text tool overrides. */
open class StickerOperationAdapter : StickerListener {
    open fun onStickerDeleted(sticker: PartSticker) {}
    open fun onStickerSingleTapped(sticker: PartSticker) {}
    open fun onStickerDuplicate(sticker: PartSticker?) {}
    open fun onStickerEditText(sticker: PartSticker?) {}
    override fun onStickerDoubleTapped(sticker: PartSticker) {}

    /**
     * A click reaches subclasses only through onStickerSingleTapped; overriding onStickerClicked
     * instead bypasses that hook.
     */
    override fun onStickerClicked(sticker: PartSticker) = onStickerSingleTapped(sticker)
    override fun onStickerAdded(sticker: PartSticker) {}
    override fun onStickerDuplicated(sticker: PartSticker?) = onStickerDuplicate(sticker)
    override fun onStickerDragged(sticker: PartSticker) {}
    override fun onStickerTouched(sticker: PartSticker) {}
    override fun onStickerEditRequested(sticker: PartSticker?) = onStickerEditText(sticker)
    override fun onStickerRotated(sticker: PartSticker) {}
    override fun onStickerResized(sticker: PartSticker) {}
    /**
     * Removal is reported as onStickerDeleted, which is empty unless overridden.
     */
    override fun onStickerRemoved(sticker: PartSticker) = onStickerDeleted(sticker)
}
