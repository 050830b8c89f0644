// Stand-in for a library internal that DispatchRunnable's Firebase components kind: a lazily filled set of providers.
package f4

class m_2 {
  @JvmField val a: MutableSet<p4.c_2> = HashSet()
  @JvmField var b: MutableSet<Any?>? = null
}
