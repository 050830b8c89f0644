// Stand-in for a library internal that DispatchRunnable's Firebase components kind: a deferred provider.
package p4

interface c_2 {
  fun get(): Any?
}
