package state

import app.ads.StateHolder
import app.util.AdProviderHolder

/** StateUpdater's name for the one ad manager holder ([AdProviderHolder]). */
object AdsHolder {
  @JvmStatic
  val current: StateHolder?
    get() = AdProviderHolder.provider
}
