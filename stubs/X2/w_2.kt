// Stand-in for a library internal that DispatchRunnable's Firebase concurrency kind: a semaphore-bounded executor.
package X2

import java.util.concurrent.Semaphore

class w_2(@JvmField val c: Semaphore) {
  fun a() {}
}
