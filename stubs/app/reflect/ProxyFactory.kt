// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil.castToSuppLibClass: hands on to
// the real one (org.chromium.support_lib_boundary.util) of androidx.webkit.
package app.reflect

import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

object ProxyFactory {
    @JvmStatic
    fun createProxy(type: Class<*>, handler: InvocationHandler?): Any? =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler)
}
