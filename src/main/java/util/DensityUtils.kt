/*
 * Caches the screen width in pixels from the display metrics, reading it on first use, and
 * converts dp to whole pixels with the display density.
 */
package util

import android.content.Context
import android.util.TypedValue

/**
 * Screen size and dp conversion helpers.
 */
object DensityUtils {
    private var screenWidthPx = 0

    @JvmStatic
    fun init(context: Context) {
        screenWidthPx = context.resources.displayMetrics.widthPixels
    }

    @JvmStatic
    fun screenWidth(context: Context): Int {
        // A width of 0 or less means init has not run yet, so the first call reads it; later calls
        // return the cached value.
        if (screenWidthPx <= 0) init(context)
        return screenWidthPx
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int = screenWidth(context)

    /**
     * toInt() truncates, so 3 dp at density 1.5 gives 4.5, which becomes 4 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
