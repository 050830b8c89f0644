// Stand-in for androidx.profileinstaller's profile version bytes (a library internal pasted into
// AlertBuilder's second constructor, which no caller uses): compile-only.
package t0

import java.io.Serializable

object c_2 {
  @JvmField val d: Serializable = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '5'.code.toByte(), 0)
  @JvmField val e: Serializable = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '0'.code.toByte(), 0)
  @JvmField val f: Serializable = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '9'.code.toByte(), 0)
  @JvmField val g: Serializable = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '5'.code.toByte(), 0)
}
