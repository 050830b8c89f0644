package util

import app.ads.StateHolder
import app.util.AdProviderHolder

/** The application's name for the one ad manager holder ([AdProviderHolder]). */
object AppHolder {
  @JvmStatic
  var adsProvider: StateHolder?
    get() = AdProviderHolder.provider
    set(value) {
      AdProviderHolder.provider = value
    }

  @JvmStatic
  val stateHolder: StateHolder?
    get() = AdProviderHolder.provider
}
