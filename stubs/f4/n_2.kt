// Stand-in for a library internal that DispatchRunnable's Firebase components kind: an optional provider that may be
// provided once.
package f4

class n_2 {
  @JvmField var a: p4.a_2? = null
  @JvmField var b: Any? = d

  companion object {
    @JvmField val d = Any()
  }
}
