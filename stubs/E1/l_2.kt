// Stand-in for a library internal that DispatchRunnable's Firebase App Check kind: a stored token.
package E1

class l_2(@JvmField val token: String) {
  companion object {
    @JvmStatic fun c(token: String): l_2 = l_2(token)

    @JvmStatic fun b(token: String): l_2 = l_2(token)
  }
}
