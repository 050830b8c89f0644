// Stand-in for a library internal that DispatchRunnable's Firebase components kind: the handler of a provided value.
package p4

interface a_2 {
  fun d(provider: c_2)
}
