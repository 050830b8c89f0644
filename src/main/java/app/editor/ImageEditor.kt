/*
 * Holds the image being edited and sets it up for drawing: loadBitmap wraps a mutable ARGB_8888
 * copy plus two blank bitmaps of the same size in a ServiceHolder, empties the dispatcher's two
 * caches and notifies listeners. Width, height and exportBitmap then read the first bitmap of that
 * holder.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.Matrix
import app.core.ServiceHolder
import app.dispatch3.TaskDispatcher
import app.scan.brush.BrushConfig

class ImageEditor {
    val tool = TaskDispatcher(this)
    val matrix = Matrix()
    var brush: BrushConfig = BrushConfig()
    var color = 0xFF2187BB.toInt()
    val transparentColor = 0xFFFFFFFF.toInt()
    var holder: ServiceHolder? = null

    /**
     * Valid only after loadBitmap has run; while holder is null the !! throws.
     */
    val height get() = (holder!!.first as Bitmap).height

    val width get() = (holder!!.first as Bitmap).width

    fun loadBitmap(rasm: Bitmap) {
        var bm = rasm
        if (rasm.config != Bitmap.Config.ARGB_8888 || !rasm.isMutable) {
            bm = rasm.copy(Bitmap.Config.ARGB_8888, true)
        }
        val w = bm.width
        val h = bm.height

        val canvas = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val overlay = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)

        holder = ServiceHolder(bm, canvas, overlay, 8, false)
        (tool.cache.primary as ArrayList<*>).clear()
        (tool.cache.secondary as ArrayList<*>).clear()
        tool.notifyListeners()
    }

    /** The image with everything drawn on it so far. */
    fun exportBitmap(): Bitmap = (holder!!.first as Bitmap).copy(Bitmap.Config.ARGB_8888, false)
}
