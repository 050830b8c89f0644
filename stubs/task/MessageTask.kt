// Stand-in for androidx.profileinstaller's result-posting runnable (a library internal pasted into
// AlertBuilder.postMessage, which no caller uses): compile-only, it does nothing.
package task

import java.io.Serializable

class MessageTask(val code: Int, val kind: Int, val owner: Any?, val data: Serializable?) : Runnable {
  override fun run() {}
}
