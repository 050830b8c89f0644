// Stand-in for a library internal that DispatchRunnable's ComponentActivity kind: the activity whose lifecycle
// gets the back dispatcher's observer. Compile-only.
package d

open class j {
  class Observers {
    val list = ArrayList<Any>()

    fun a(observer: Any) {
      list.add(observer)
    }
  }

  @JvmField val a = Observers()

  companion object {
    @JvmField val Q_3 = 0
  }
}
