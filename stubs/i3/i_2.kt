// Stand-in for a library internal that DispatchRunnable's Firebase App Check kind: a task completion source.
package i3

class i_2 {
  @JvmField var result: Any? = null

  fun b(value: Any?) {
    result = value
  }
}
