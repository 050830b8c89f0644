/*
 * get() and getInstance() return the same instance and throw NullPointerException if called before
 * it is assigned; prefs just reads preferences.
 */
package prefs

import android.content.SharedPreferences

/** Holds the app's "session" SharedPreferences, set once by BaseApp. */
class MessageHolder(val kind: Int, val flag: Boolean) {
  @JvmField
  var preferences: SharedPreferences? = null

  val prefs: SharedPreferences?
    get() = preferences

  companion object {
    @JvmField
    var instance: MessageHolder? = null

    @JvmStatic
    fun get(): MessageHolder = instance!!

    @JvmStatic
    fun getInstance(): MessageHolder = instance!!
  }
}
