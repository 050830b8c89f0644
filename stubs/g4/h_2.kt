// Stand-in for a library internal that DispatchRunnable's Firebase concurrency kind: a future set from a callable.
package g4

class h_2 {
  @JvmField var value: Any? = null
  @JvmField var error: Exception? = null

  fun j(result: Any?) {
    value = result
  }

  fun k(e: Exception) {
    error = e
  }
}
