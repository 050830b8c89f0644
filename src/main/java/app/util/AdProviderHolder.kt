package app.util

import app.ads.StateHolder

/** The one app-wide ad manager, set by BaseApp. */
object AdProviderHolder {
  @JvmStatic
  var provider: StateHolder? = null
}
