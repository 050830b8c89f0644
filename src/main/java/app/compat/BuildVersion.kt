/*
 * Reports whether the device runs API 31 or newer, or an API 30 preview whose codename ranks at or
 * after "S". The first time the object is used, it also makes four J.a_2.b calls when SDK_INT is
 * 30 or more.
 */
package app.compat

import android.os.Build
import java.util.Locale

object BuildVersion {
    @JvmStatic
    fun isAtLeastAndroid12(): Boolean {
        var codenameIndex: Int? = null

        var result: Boolean
        if (Build.VERSION.SDK_INT >= 31) {
            result = true
        } else if (Build.VERSION.SDK_INT < 30) {
            result = false
        } else if ("REL" == Build.VERSION.CODENAME) {
            result = false
        } else {
            // Preview builds of API 30 are compared by their codename
            if (Build.VERSION.CODENAME.uppercase(Locale.ROOT) == "BAKLAVA") {
                codenameIndex = 0
            }
            var targetIndex: Int? = null
            if ("S".uppercase(Locale.ROOT) == "BAKLAVA") {
                targetIndex = 0
            }

            // targetIndex stays null because "S" never equals "BAKLAVA". A "BAKLAVA" codename
            // therefore takes the last branch and returns true, and any other codename is compared
            // as text: "T" >= "S" is true, "R" is false.
            if (codenameIndex != null && targetIndex != null) {
                result = codenameIndex >= targetIndex
            } else if (codenameIndex == null && targetIndex == null) {
                result = Build.VERSION.CODENAME.uppercase(Locale.ROOT) >= "S".uppercase(Locale.ROOT)
            } else {
                result = codenameIndex != null
            }
        }

        return result
    }


    /**
     * Runs once, when the object is first accessed.
     */
    init {
        if (Build.VERSION.SDK_INT >= 30) {
            J.a_2.b(30)
        }

        if (Build.VERSION.SDK_INT >= 30) {
            J.a_2.b(31)
        }

        if (Build.VERSION.SDK_INT >= 30) {
            J.a_2.b(33)
        }

        if (Build.VERSION.SDK_INT >= 30) {
            J.a_2.b(1000000)
        }
    }
}
