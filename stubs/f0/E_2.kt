// Stand-in for a library internal that DispatchRunnable's Firebase concurrency kind: the holder of the future.
package f0

class E_2(@JvmField val b: Any?)
