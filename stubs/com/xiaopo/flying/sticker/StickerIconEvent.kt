// Stand-in for the sticker library's StickerIconEvent and its stock events (com.xiaopo.flying:sticker, not
// served): what a touch on a corner icon of the selected sticker does.
package com.xiaopo.flying.sticker

import android.view.MotionEvent

interface StickerIconEvent {
    fun onActionDown(stickerView: StickerView, event: MotionEvent) {}
    fun onActionMove(stickerView: StickerView, event: MotionEvent) {}
    fun onActionUp(stickerView: StickerView, event: MotionEvent) {}
}

class DeleteIconEvent : StickerIconEvent {
    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        stickerView.removeCurrentSticker()
    }
}

class ZoomIconEvent : StickerIconEvent {
    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {
        stickerView.zoomAndRotateCurrentSticker(event)
    }

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        stickerView.onZoomAndRotateDone()
    }
}

class FlipHorizontallyEvent : StickerIconEvent {
    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        stickerView.flipCurrentSticker()
    }
}
