// Stand-in for kotlin stdlib's reflective lookup of Throwable.addSuppressed.
package reflection

import java.lang.reflect.Method

object SuppressedMethod {
    @JvmStatic
    val method: Method? = Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }
}
