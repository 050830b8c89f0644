// Stand-in for a library internal that DispatchRunnable's Firebase concurrency kind: a thread's priority and policy.
package g4

import android.os.StrictMode

class a_2(@JvmField val c: Int, @JvmField val d: StrictMode.ThreadPolicy?)
