/* Stands in for the obfuscated androidx ContextCompat under the name the code uses: a = checkSelfPermission. */
package E

import android.content.Context
import androidx.core.content.ContextCompat

object d_2 {
    @JvmStatic
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
