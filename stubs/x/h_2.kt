// Stand-in for a library internal that DispatchRunnable's Firebase App Check kind: enum ordinal of a 1-based index.
package x

object h_2 {
  @JvmStatic fun d(index: Int): Int = index - 1
}
