// Stand-in for a library internal that DispatchRunnable's Firebase App Check kind pasted into the app
// (no job reaches it): compile-only, holds what that code reads and writes.
package b4

import android.content.SharedPreferences
import java.util.function.Supplier

class b_2(preferences: Supplier<SharedPreferences?>) {
  class Store(@JvmField val a: Supplier<SharedPreferences?>)

  @JvmField val c = Store(preferences)

  @JvmField var j: E1.l_2? = null
}
