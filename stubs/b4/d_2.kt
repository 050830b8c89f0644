// Stand-in for a library internal that DispatchRunnable's Firebase App Check kind: the log tag holder.
package b4

object d_2 {
  class Tag(@JvmField val a: String)

  @JvmField val b = Tag("StorageHelper")
}
