// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here): the initialisation manager.
// Initialisation finishes at once with no adapters: the listeners hear "initialised".
package o2

import android.content.Context
import adsinit.AdsInitListener

class D0_2 {
  interface Settings {
    fun D3(listener: Any?)

    fun C1(registry: Any?)
  }

  @JvmField val a = Any()
  @JvmField val b = ArrayList<AdsInitListener>()
  @JvmField var c = false
  @JvmField var d = false
  @JvmField val e = Any()
  @JvmField val f: Settings = object : Settings {
    override fun D3(listener: Any?) {}

    override fun C1(registry: Any?) {}
  }
  @JvmField var g: Any? = null

  /** Prepares the settings manager for [context]. */
  fun c(context: Context) {
    g = context
  }

  /** Initialisation is over: every waiting listener hears true. */
  fun d() {
    c = false
    d = true
    val waiting = ArrayList(b)
    b.clear()
    for (listener in waiting) listener.callback.invoke(true)
  }

  fun b(context: Context) = d()

  companion object {
    private val instance = D0_2()

    @JvmStatic fun e(): D0_2 = instance
  }
}
