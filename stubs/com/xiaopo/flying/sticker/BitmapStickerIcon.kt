// Stand-in for the sticker library's BitmapStickerIcon (com.xiaopo.flying:sticker, not served): a control
// icon drawn at one corner of the selected sticker, with the event its touches go to.
package com.xiaopo.flying.sticker

import android.graphics.Canvas
import android.graphics.drawable.Drawable

class BitmapStickerIcon(val drawable: Drawable, val position: Int) : StickerIconEvent {
    var iconEvent: StickerIconEvent? = null
    var iconRadius = 30f
    var x = 0f
    var y = 0f

    fun draw(canvas: Canvas) {
        drawable.setBounds((x - iconRadius).toInt(), (y - iconRadius).toInt(), (x + iconRadius).toInt(), (y + iconRadius).toInt())
        drawable.draw(canvas)
    }

    fun contains(px: Float, py: Float): Boolean {
        val dx = px - x
        val dy = py - y
        return dx * dx + dy * dy <= iconRadius * iconRadius
    }

    override fun onActionDown(stickerView: StickerView, event: android.view.MotionEvent) {
        iconEvent?.onActionDown(stickerView, event)
    }

    override fun onActionMove(stickerView: StickerView, event: android.view.MotionEvent) {
        iconEvent?.onActionMove(stickerView, event)
    }

    override fun onActionUp(stickerView: StickerView, event: android.view.MotionEvent) {
        iconEvent?.onActionUp(stickerView, event)
    }

    companion object {
        const val LEFT_TOP = 0
        const val RIGHT_TOP = 1
        const val LEFT_BOTTOM = 2
        const val RIGHT_BOTTOM = 3
    }
}
