// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here): the flag reader; every flag is off.
package o2

object r_2 {
  class Reader {
    fun a(key: Any?): Any = false
  }

  class Holder(@JvmField val c: Reader)

  @JvmField val d = Holder(Reader())
}
