// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here): its background executors.
package s2

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object c_2 {
  @JvmField val a: Executor = Executors.newSingleThreadExecutor()
  @JvmField val b: Executor = Executors.newSingleThreadExecutor()
}
