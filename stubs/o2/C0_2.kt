// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here): initialisation on a background thread.
package o2

import android.content.Context

class C0_2(val manager: D0_2, val context: Context, val kind: Int) : Runnable {
  override fun run() = manager.b(context)
}
