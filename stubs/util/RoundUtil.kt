/* Stands in for the obfuscated Kotlin rounding helper (kotlin.math.roundToInt) under the name the code uses. */
package util

import kotlin.math.roundToInt

object RoundUtil {
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun round(value: Float): Int = value.roundToInt()
}
