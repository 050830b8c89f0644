package registry

import app.ads.StateHolder
import app.util.AdProviderHolder

/** The ad views' name for the one ad manager holder ([AdProviderHolder]). */
object AdRegistry {
  @JvmStatic
  var manager: StateHolder?
    get() = AdProviderHolder.provider
    set(value) {
      AdProviderHolder.provider = value
    }
}
