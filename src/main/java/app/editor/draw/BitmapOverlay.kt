/*
 * Describes one paste of a bitmap region onto the editor's image: perform draws srcRect of bitmap
 * into dstRect, and inverse snapshots the pixels now under dstRect as a new overlay that paints
 * them back when performed.
 */
package app.editor.draw

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import app.camera.CameraHolder
import app.editor.ImageEditor
import drawing.ClearPaintHolder

class BitmapOverlay(val bitmap: Bitmap, val srcRect: Rect, val dstRect: Rect) : CameraHolder.EditAction {
    fun crop(context: ImageEditor): BitmapOverlay {
        // dstRect must lie inside the image, since createBitmap throws IllegalArgumentException
        // for a region past its edges.
        val crop = Bitmap.createBitmap(
            context.holder!!.first as Bitmap, dstRect.left, dstRect.top,
            dstRect.width(), dstRect.height()
        )
        val rect = Rect(0, 0, crop.width, crop.height)
        return BitmapOverlay(crop, rect, dstRect)
    }

    fun draw(context: ImageEditor) {
        val cx = Canvas(context.holder!!.first as Bitmap)
        cx.drawBitmap(bitmap, srcRect, dstRect, ClearPaintHolder.clearPaint)
    }

    /** Undo/redo: the pixels now under dstRect come back by drawing the crop taken before. */
    override fun inverse(editor: ImageEditor): CameraHolder.EditAction = crop(editor)

    override fun perform(editor: ImageEditor) = draw(editor)
}
