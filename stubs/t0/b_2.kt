// Stand-in for androidx.profileinstaller's diagnostics callback (a library internal pasted into
// AlertBuilder's second constructor, which no caller uses): compile-only.
package t0

interface b_2 {
  fun g()
}
