/*
 * Only onStickerDoubleTapped has a default empty body, so an implementer must override the other
 * nine. onStickerDuplicated and onStickerEditRequested are the only two that may receive null.
 */
package sticker

import app.sticker.PartSticker

/** Told by a StickerView what the user did to its stickers. */
interface StickerListener {
    fun onStickerClicked(sticker: PartSticker)
    fun onStickerAdded(sticker: PartSticker)
    fun onStickerDuplicated(sticker: PartSticker?)
    fun onStickerDragged(sticker: PartSticker)
    fun onStickerTouched(sticker: PartSticker)
    fun onStickerEditRequested(sticker: PartSticker?)
    fun onStickerRotated(sticker: PartSticker)
    fun onStickerResized(sticker: PartSticker)
    fun onStickerRemoved(sticker: PartSticker)
    fun onStickerDoubleTapped(sticker: PartSticker) {}
}
