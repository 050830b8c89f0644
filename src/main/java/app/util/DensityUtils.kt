/*
 * Converts dp to pixels and reads the screen width from the context's display metrics on each
 * call.
 */
package app.util

import android.content.Context
import android.util.TypedValue

/**
 * Screen size and dp conversion.
 */
object DensityUtils {
    private var density = 0f

    @JvmStatic
    fun init(context: Context) {
        density = context.resources.displayMetrics.density
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenWidth(context: Context): Int = getScreenWidth(context)

    /**
     * applyDimension multiplies by the density and toInt truncates: 10 dp at density 2.75 is 27.5,
     * giving 27 pixels.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    @JvmStatic
    fun dp(context: Context, dp: Int): Int = dpToPx(context, dp)
}
