package ads

/** Told once the consent step is over. */
interface ReadyCallback {
  fun onReady()
}
