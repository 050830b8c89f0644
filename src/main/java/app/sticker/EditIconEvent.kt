package app.sticker

import android.view.MotionEvent
import com.xiaopo.flying.sticker.StickerIconEvent
import com.xiaopo.flying.sticker.StickerView

/** Corner icon that asks the listener to edit the selected sticker (the text of a text sticker). */
class EditIconEvent : StickerIconEvent {
    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        stickerView.listener?.onStickerEditRequested(stickerView.handlingSticker)
    }
}
